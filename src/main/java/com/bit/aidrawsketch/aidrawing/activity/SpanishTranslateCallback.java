/*
 * Receives the result of translating one category name into Spanish. onStart shows the activity's
 * non-cancelable progress dialog. onSuccess renames the category at the task's position, appends
 * the name to translatedNames and advances translationIndex. It then either asks loadCategories
 * for the next name or, once the index reaches the category count, dismisses the dialog, stores
 * the list under Spanish and sets the adapter. For example, with 3 categories the third success
 * stores 3 names.
 */
package com.bit.aidrawsketch.aidrawing.activity;

import android.util.Log;

import com.google.gson.Gson;

import app.gallery.CategoryAdapter;

import utils.PrefsHelper;
import util.TranslateAsyncTask;

class SpanishTranslateCallback implements TranslateAsyncTask.TranslateListener {
    final SpanishTranslateTask task;

    SpanishTranslateCallback(SpanishTranslateTask translateTask) {
        this.task = translateTask;
    }

    @Override
    public void onSuccess(String translatedName) {
        this.task.activity.categories.get(task.position).setName(translatedName);
        Log.e("NAME_ARRAY", new Gson().toJson(task.activity.translatedNames));

        this.task.activity.translatedNames.add(translatedName);
        Log.e("Translated Text: ", translatedName);
        task.activity.translationIndex++;
        if (task.activity.translationIndex < this.task.activity.categories.size()) {

            task.activity.loadCategories(task.activity.translationIndex);
        } else {
            task.activity.progressDialog.dismiss();
            String json = new Gson().toJson(task.activity.translatedNames);


            PrefsHelper.getInstance(task.activity).putString("Spanish", json);
            task.activity.adapter = new CategoryAdapter(task.activity, task.activity.categories);
            task.activity.recyclerView.setAdapter(task.activity.adapter);

        }


    }

    @Override
    public void onStart() {
        task.activity.progressDialog.setMessage("Please Wait.........");
        task.activity.progressDialog.setCancelable(false);
        task.activity.progressDialog.show();
    }

    @Override
    public void onError(Exception exception) {

        // A failed name is skipped: it keeps its English name and is not added to translatedNames,
        // so the stored list comes out shorter than categories and is not reused.
        task.activity.loadCategories(++task.activity.translationIndex);

    }
}
