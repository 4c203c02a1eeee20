package com.ixrano.courier.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixrano.courier.R;

/**
 * Inflates test1_fragment in its own onCreateView; createContentView returns null and init does nothing
 * here.
 */
public class Test1Fragment extends BaseFragment {


    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container) {
        return null;
    }

    @Override
    protected void init() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        return inflater.inflate(R.layout.test1_fragment, container, false);
    }
}
