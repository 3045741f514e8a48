/*
 * Holds the activity, the translator made for one name and that name's position; when run, it
 * attaches a SpanishTranslateCallback so the result renames that position.
 */
package com.bit.aidrawsketch.aidrawing.activity;

import util.TranslateAsyncTask;

class SpanishTranslateTask implements Runnable {
    final APICategoryAct activity;
    final TranslateAsyncTask translator;
    final int position;

    SpanishTranslateTask(APICategoryAct apiCategoryAct, TranslateAsyncTask translateAsyncTask, int position) {
        this.activity = apiCategoryAct;
        this.translator = translateAsyncTask;
        this.position = position;
    }

    @Override
    public void run() {
        this.translator.setListener(new SpanishTranslateCallback(this));
    }
}
