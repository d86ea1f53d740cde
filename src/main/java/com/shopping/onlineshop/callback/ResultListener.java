/*
 * Defines a callback that receives one ResultData value.
 */
package com.shopping.onlineshop.callback;

import com.imageupload.model.ResultData;

public interface ResultListener {
    void onResult(ResultData result);
}
