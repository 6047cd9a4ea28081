package com.gardania.arakattalai.ui.service;

import android.os.Bundle;

import androidx.activity.OnBackPressedCallback;
import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayoutMediator;
import com.gardania.arakattalai.MainActivity;
import com.gardania.arakattalai.adapter.ServicePagerAdapter;
import com.gardania.arakattalai.databinding.FragmentServiceBinding;

/**
 * Fills a section screen (fragment_service) with its tabs: ServicePagerAdapter decides the pages
 * from service_type, and titles gives one string per page.
 */
public final class SectionTabs {

    private SectionTabs() {
    }

    public static void attach(Fragment section, FragmentServiceBinding binding, int serviceType,
                              String contentPath, int... titles) {
        Bundle args = new Bundle();
        args.putInt("service_type", serviceType);
        // One path serves the section: without month_year it answers the overview, with it the
        // year's entries and temples.
        args.putString("service_url", contentPath);
        args.putString("overview_url", contentPath);
        binding.viewPager.setAdapter(new ServicePagerAdapter(section, args));
        new TabLayoutMediator(binding.tabLayout, binding.viewPager,
                (tab, position) -> tab.setText(titles[position])).attach();
        // As in TempleFragment: Back brings back the bottom navigation that HomeFragment hid. A
        // list tab's own callback, added later, still runs first.
        section.requireActivity().getOnBackPressedDispatcher().addCallback(section.getViewLifecycleOwner(), new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                MainActivity.showBottomNavigation();
                setEnabled(false);
                section.requireActivity().onBackPressed();
            }
        });
    }
}
