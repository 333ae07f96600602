// Stand-in for the ad SDK's fragment base: a plain androidx Fragment.
package com.mintegral.msdk.base.fragment;

import androidx.fragment.app.Fragment;

public class BaseFragment extends Fragment {
}
