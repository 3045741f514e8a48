/*
 * Holds the activity, the translator made for one name and that name's position; when run, it
 * attaches an IndonesianTranslateCallback so the result renames that position.
 */
package com.bit.aidrawsketch.aidrawing.activity;

import util.TranslateAsyncTask;

class IndonesianTranslateTask implements Runnable {
    final APICategoryAct activity;
    final TranslateAsyncTask translator;
    final int position;

    IndonesianTranslateTask(APICategoryAct apiCategoryAct, TranslateAsyncTask translateAsyncTask, int position) {
        this.activity = apiCategoryAct;
        this.translator = translateAsyncTask;
        this.position = position;
    }

    @Override
    public void run() {
        this.translator.setListener(new IndonesianTranslateCallback(this));
    }
}
