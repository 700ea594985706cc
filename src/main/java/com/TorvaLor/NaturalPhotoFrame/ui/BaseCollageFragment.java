package com.TorvaLor.NaturalPhotoFrame.ui;

import android.support.v4.app.Fragment;

public class BaseCollageFragment extends Fragment {
}
