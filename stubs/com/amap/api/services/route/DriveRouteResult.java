// Stand-in for the AMap search SDK (com.amap.api.services; AMap's servers can't be reached here):
// the driving paths found (one, or none when the query failed).
package com.amap.api.services.route;

import java.util.List;

public class DriveRouteResult {
    private final List<DrivePath> paths;

    DriveRouteResult(List<DrivePath> paths) {
        this.paths = paths;
    }

    public List<DrivePath> getPaths() {
        return paths;
    }
}
