/*
 * Callback for a tap on a banner page, given its position and the tapped view.
 */
package com.pritator.mobileintegration.cycle.listener;

import android.view.View;

public interface OnItemClickListener {
    void onItemClick(int position, View view);
}
