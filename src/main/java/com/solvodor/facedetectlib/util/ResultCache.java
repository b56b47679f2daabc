/*
 * Keeps results in one process-wide map reached through getInstance: strings under caller-chosen
 * keys, and a list of FaceMatch picture results under its own fixed key.
 */
package com.solvodor.facedetectlib.util;

import com.solvodor.facedetectlib.model.FaceMatch;

import java.util.ArrayList;
import java.util.HashMap;

public class ResultCache {
    private static ResultCache instance = null;

    private HashMap<String, Object> results;

    public static synchronized ResultCache getInstance() {
        if (instance == null) {
            instance = new ResultCache();
        }

        return instance;
    }

    private ResultCache() {
        results = new HashMap<String, Object>();
    }

    public String getString(String key) {
        Object value = results.get(key);
        // Any stored object comes back through toString, so reading the picture-result key this
        // way yields the list's text form.
        return value == null ? null : value.toString();
    }

    public void putString(String key, String value) {
        // A null key is ignored and a null value removes the entry, so null is never stored as a
        // value.
        if (key == null) return;

        if (value == null) {
            results.remove(key);
        } else {
            results.put(key, value);
        }
    }

    public void setPictureResults(ArrayList<FaceMatch> fm) {
        results.put("pictureresult", fm);
    }

    public ArrayList<FaceMatch> getPictureResults() {
        // If putString has stored a String under "pictureresult", this cast throws
        // ClassCastException.
        return (ArrayList<FaceMatch>) results.get("pictureresult");
    }
}
