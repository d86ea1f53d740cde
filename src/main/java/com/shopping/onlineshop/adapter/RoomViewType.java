/*
 * The one row view-type code, 1, returned by RoomAdapter for every row.
 */
package com.shopping.onlineshop.adapter;

public class RoomViewType {
    public static int ROOM_TYPE = 1;
}
