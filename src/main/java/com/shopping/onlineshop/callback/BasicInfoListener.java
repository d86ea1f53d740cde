/*
 * Defines a one-method callback that is handed a BasicInformationSended object.
 */
package com.shopping.onlineshop.callback;

import com.shopping.onlineshop.modal.BasicInformationSended;

public interface BasicInfoListener {
    void onInfoReceived(BasicInformationSended info);
}
