/*
 * Shows rooms in a RecyclerView with one row layout, labelling available rooms by their room type
 * and the others as numbered guests. The row count is cached in roomCount whenever a list arrives,
 * through the constructor or setRooms, and getItemCount returns that cached value. Guest numbering
 * relies on the static guestCounter, which bind calls advance and the constructor resets.
 */
package com.shopping.onlineshop.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.shopping.onlineshop.R;
import com.shopping.onlineshop.callback.ItemClickListener;
import com.shopping.onlineshop.modal.Room;
import com.shopping.onlineshop.util.AppUtils;

import java.util.ArrayList;

public class RoomAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Static, so it is shared by every RoomAdapter instance; setRooms does not reset it.
     */
    private static int guestCounter = 0;
    private Context context;
    private volatile int roomCount;
    private int viewMode;
    private ArrayList<Room> rooms = null;

    public RoomAdapter(final Context context, final ArrayList<Room> rooms, final int viewMode) {
        this.rooms = rooms;
        this.context = context;
        this.viewMode = viewMode;
        if (rooms != null)
            this.roomCount = rooms.size();
        else
            this.roomCount = 0;
        guestCounter = 0;
    }

    // view type of the row
    @Override
    public int getItemViewType(int position) {
        return RoomViewType.ROOM_TYPE;
    }

    // creates the holder for a room row
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.room_row_layout, parent, false);
        // The context must implement ItemClickListener, or this cast throws ClassCastException.
        holder = new RoomViewHolder(view, (ItemClickListener) this.context);
        return holder;
    }

    // binds the room name, numbering rooms that are not available as guests
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Room room = rooms.get(position);
        if (room != null && AppUtils.isValidString(room.getRoomType())) {
            if (room.isAvailable()) {
                ((RoomViewHolder) holder).roomName.setText(room.getRoomType());
            } else if (guestCounter > position) {
                ((RoomViewHolder) holder).roomName.setText("Guest " + (position + 1));
                // Example with rooms [unavailable, available, unavailable] and counter 0: row 0
                // becomes Guest 1 (counter 1), row 1 shows its type, row 2 becomes Guest 2
                // (counter 2). Scrolling back to row 0 hits this branch, showing Guest 1 and
                // setting the counter to 1.
                guestCounter = position + 1;
            } else {
                ++guestCounter;
                ((RoomViewHolder) holder).roomName.setText("Guest " + guestCounter);
            }
        }


    }

    // number of rows
    @Override
    public int getItemCount() {
        // Uses the cached count, so changes made to the list outside setRooms are not counted
        // until setRooms runs again.
        return getRoomCount();
    }

    public void setRooms(ArrayList<Room> rooms, int viewMode) {
        this.rooms = rooms;
        this.viewMode = viewMode;
        if (rooms != null)
            this.roomCount = rooms.size();
        else
            this.roomCount = 0;
        this.notifyDataSetChanged();
    }

    public int getRoomCount() {
        return roomCount;
    }
}
