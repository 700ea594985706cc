package com.TorvaLor.NaturalPhotoFrame.utility;

/**
 * Hands a picker's choice back to the screen that made the picker.
 */
public interface ICallBack {
    void onComplete(Object object);
}
