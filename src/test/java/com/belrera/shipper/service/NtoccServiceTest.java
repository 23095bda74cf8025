/*
 * Checks that initialising the platform with a stored login starts NtoccService, and that the
 * service reports the user's in-transit waybill through LocationOpenApi. The test signs in and
 * seeds a dispatch waybill that a driver carries at status 6. It clears LocationOpenApi.SENT,
 * calls initDefaultPlatform, and then builds the service from the intent the app started.
 */
package com.belrera.shipper.service;

import android.content.Intent;

import com.belrera.shipper.AppTest;
import com.belrera.shipper.MyApplication;
import com.google.gson.JsonObject;
import com.hdgq.locationlib.LocationOpenApi;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import backend.TaskApi;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * With a stored login the app starts the freight-tracking service, which sends the in-transit waybills.
 */
public class NtoccServiceTest extends AppTest {

    @Test
    public void storedLoginSendsInTransitWaybill() {
        signIn("13800000001");
        JsonObject task = server.tasks.add("13800000001", TaskApi.TYPE_DISPATCH, 6);
        server.tasks.carry(task, server.tasks.addCarrier("13900000002", "王师傅", null));
        // The status is set to 6 after carry, so the waybill is in the state the service reports.
        task.addProperty("status", 6);
        // Clearing SENT means only records sent during this test count.
        LocationOpenApi.SENT.clear();

        MyApplication.get().initDefaultPlatform();
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(NtoccService.class.getName(), started.getComponent().getClassName());
        // Robolectric records started services without running them, so the service is built from
        // the captured intent and given a start command.
        ServiceController<NtoccService> service = Robolectric.buildService(NtoccService.class, started).create().startCommand(0, 1);
        try {
            waitUntil(() -> !LocationOpenApi.SENT.isEmpty());
            // The sent record uses the waybill's task_id as its shipping note number and the plate
            // of the truck assigned by carry.
            assertEquals(task.get("task_id").getAsString(), LocationOpenApi.SENT.get(0).getShippingNoteNumber());
            assertEquals(task.getAsJsonObject("truck").get("number").getAsString(), LocationOpenApi.SENT.get(0).getVehicleNumber());
        } finally {
            // Destroying the service in finally stops it even when an assertion fails.
            service.destroy();
        }
    }
}
