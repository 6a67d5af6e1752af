/*
 * Callback that RewardOkListener invokes just before removing a RewardView.
 */
package com.dalrovel.heroes.view;

public interface DismissListener {

    void onDismiss();

}
