/*
 * Lists the refresh and flip states: init, pulls, release, refreshing, results, left and right
 * flips.
 */
package com.obrinia.kit.view.extra.part;

public enum STATUS_FLIP {
    INIT,
    PULL_DOWN,
    PULL_UP,
    RELEASE_TO_REFRESH,
    REFRESHING,
    REFRESH_SUCCESS,
    REFRESH_FAIL,
    FLIP_LEFT,
    FLIP_RIGHT;
}
