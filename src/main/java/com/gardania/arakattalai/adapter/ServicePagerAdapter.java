/*
 * Supplies the tab pages of a service screen to a ViewPager2, choosing fragments by the
 * service_type held in the shared argument bundle. The constructor fixes the tab count once from
 * that type. createFragment builds each page with its own copy of the shared arguments plus any
 * per-tab extras.
 */
package com.gardania.arakattalai.adapter;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.gardania.arakattalai.ui.service.ServiceOverviewFragment;
import com.gardania.arakattalai.ui.service.ServiceServiceFragment;
import com.gardania.arakattalai.ui.service.ServiceTempleFragment;

public class ServicePagerAdapter extends FragmentStateAdapter {
    private final int serviceType;
    private final Bundle commonArgs;
    private final int itemCount;

    public ServicePagerAdapter(@NonNull Fragment fragment, Bundle commonArgs) {
        super(fragment);
        this.commonArgs = commonArgs;
        // A null bundle or a missing key gives type 0, which falls into the two-tab layout.
        this.serviceType = (commonArgs != null) ?
                commonArgs.getInt("service_type", 0) : 0;

        // Determine number of tabs: 3 tabs for service types 1, 2 and 6, 2 for others
        this.itemCount = (serviceType == 1 || serviceType == 2 || serviceType == 6) ? 3 : 2;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        Fragment fragment;
        // Each page gets a fresh Bundle filled from commonArgs, so the service_mode added for one
        // tab does not leak into the shared bundle or into other tabs.
        Bundle args = new Bundle();

        if (commonArgs != null) {
            args.putAll(commonArgs);
        }

        if (serviceType == 1 || serviceType == 2) {
            // Services with a temple tab (3 tabs)
            switch (position) {
                case 0:
                    fragment = new ServiceOverviewFragment();
                    break;
                case 1:
                    fragment = new ServiceTempleFragment();
                    break;
                case 2:
                default:
                    fragment = new ServiceServiceFragment();
                    break;
            }
        } else if (serviceType == 6) {
            // Type 6 shows the service fragment twice, told apart by service_mode. For example,
            // position 2 gets every common argument plus service_mode 2.
            switch (position) {
                case 0:
                    fragment = new ServiceOverviewFragment();
                    break;
                case 1:
                    fragment = new ServiceServiceFragment();
                    args.putInt("service_mode", 1);
                    break;
                case 2:
                default:
                    fragment = new ServiceServiceFragment();
                    args.putInt("service_mode", 2);
                    break;
            }
        } else {
            // Other services (2 tabs)
            switch (position) {
                case 0:
                    fragment = new ServiceOverviewFragment();
                    break;
                case 1:
                default:
                    fragment = new ServiceServiceFragment();
                    break;
            }
        }

        // Every switch has a default label, so fragment is always assigned before its arguments
        // are attached, even for a position past the tab count.
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getItemCount() {
        // Returns the count fixed in the constructor. It must match the positions createFragment
        // handles, which is why types 1, 2 and 6 have a third case.
        return itemCount;
    }

}
