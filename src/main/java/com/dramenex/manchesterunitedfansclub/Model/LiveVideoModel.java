package com.dramenex.manchesterunitedfansclub.Model;

/**
 * Row type of the live-events lists; the rows read only the document ids.
 */
public class LiveVideoModel {
    public LiveVideoModel() {
    }
}
