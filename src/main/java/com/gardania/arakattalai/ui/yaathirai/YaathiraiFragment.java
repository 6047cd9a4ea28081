/*
 * Builds the Yaathirai section screen. It inflates fragment_service, stores its tab layout and
 * pager in static fields, and has SectionTabs attach them to service type 4, the yaathirai/content
 * path and two tab titles.
 */
package com.gardania.arakattalai.ui.yaathirai;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.gardania.arakattalai.R;
import com.gardania.arakattalai.databinding.FragmentServiceBinding;
import com.gardania.arakattalai.ui.service.SectionTabs;

/** The Yaathirai section: its tabs over service_type 4 (yaathirai/content). */
public class YaathiraiFragment extends Fragment {

    // Static so ServiceServiceFragment can hide and restore them around its gallery.
    public static TabLayout tabLayout;
    public static ViewPager2 viewPager;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FragmentServiceBinding binding = FragmentServiceBinding.inflate(inflater, container, false);
        // Replaced on every view creation, so the static fields hold the newest Yaathirai screen's
        // views.
        tabLayout = binding.tabLayout;
        viewPager = binding.viewPager;
        // The mediator indexes titles by position, so these two must cover every page the adapter
        // gives for type 4.
        SectionTabs.attach(this, binding, 4, "yaathirai/content",
                R.string.section_overview, R.string.gardania_services);
        return binding.getRoot();
    }
}
