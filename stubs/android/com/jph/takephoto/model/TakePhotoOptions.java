package com.jph.takephoto.model;

// Stand-in for TakePhoto's TakePhotoOptions: the app builds it with no option set.
public class TakePhotoOptions {

    public static class Builder {
        public TakePhotoOptions create() {
            return new TakePhotoOptions();
        }
    }
}
