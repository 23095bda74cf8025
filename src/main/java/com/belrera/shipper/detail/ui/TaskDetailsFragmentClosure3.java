/*
 * Receives the OK and No choices of a common prompt dialog on behalf of a TaskDetailsFragment, and
 * keeps a reference to that fragment for as long as the callback lives.
 */
package com.belrera.shipper.detail.ui;

import com.galbelio.manager.PromptManager;

class TaskDetailsFragmentClosure3 implements PromptManager.CommonDialogCallback {

    final TaskDetailsFragment fragment;

    TaskDetailsFragmentClosure3(TaskDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onOkClick() {

    }

    @Override
    public void onNoClick() {

    }
}
