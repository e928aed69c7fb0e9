/*
 * Receives the user's UserInfoEntity once it has been loaded.
 */
package com.obrinia.sssb201909.contract;

import com.obrinia.sssb201909.entity.UserInfoEntity;

public interface MinFragmentView {
    void getUserInfoSuccess(UserInfoEntity entity);
}
