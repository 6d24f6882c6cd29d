package com.sl.carrecord.event;

import java.util.List;

/**
 * Posted by a photo step after its upload: the step's photo list as the server now holds it.
 * type 1 to 5 is the step (FileType) the list belongs to.
 */
public class PhotoEvent {

    private List<String> photo;
    private int type;

    public PhotoEvent(List<String> photo, int type) {
        this.photo = photo;
        this.type = type;
    }

    public List<String> getPhoto() {
        return photo;
    }

    public int getType() {
        return type;
    }
}
