package com.gardania.arakattalai.ui.transactionhistory;

/** Told the invoice URL of the donation whose invoice button was tapped. */
public interface OnInvoiceClickListener {
    void onInvoiceClick(String url);
}
