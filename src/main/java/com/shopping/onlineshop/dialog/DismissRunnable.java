/*
 * Dismisses the given order action dialog when run, so closing it can be posted with a delay.
 */
package com.shopping.onlineshop.dialog;

class DismissRunnable implements Runnable {
	final OrderActionDialog orderActionDialog;

	DismissRunnable(OrderActionDialog orderActionDialog) {
		this.orderActionDialog = orderActionDialog;
	}

	@Override
	public void run() {

		orderActionDialog.dismiss();

	}
}
