package com.priviza.rheinwerk_reader.navigation.ui.search;

import android.os.*;

import com.priviza.rheinwerk_reader.navigation.*;
import com.priviza.rheinwerk_reader.navigation.ui.base.*;

public class SearchActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
    }
}
