/*
 * Row view-type codes for ChatMessageAdapter: 0 for received, 1 for sent messages.
 */
package com.shopping.onlineshop.adapter;

public class ChatViewType {
  public static int  RECEIVED_TYPE = 0 ;
  public static int  SENT_TYPE = 1 ;
}
