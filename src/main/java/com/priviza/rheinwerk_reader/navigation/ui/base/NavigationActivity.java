package com.priviza.rheinwerk_reader.navigation.ui.base;

import android.os.*;

import com.priviza.rheinwerk_reader.navigation.*;

public class NavigationActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_navigation);
    }
}
