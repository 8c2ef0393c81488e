package com.evveria.pienhelp3;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Feeds Cell rows to a list. setCells must be called before the list is shown, because getCount
 * dereferences cells.
 */
public class CellAdapter extends BaseAdapter {
    
    Context context;
    LayoutInflater layoutInflater = null;
    AbsListView.LayoutParams Params;

    /**
     * -1 means no row is selected.
     */
    int SelectedPosition = -1;
    
    //アクセス
    AppDelegate Access;
    
    public CellAdapter(Context context){
        this.context = context;
        layoutInflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        Access =  (AppDelegate)context.getApplicationContext();
    }
    
    ArrayList<Cell> cells;
    public void setCells(ArrayList<Cell> cells){
        this.cells = cells;
    }
    
    @Override
    public int getCount() {
        
        return cells.size();
    }
    
    @Override
    public Object getItem(int i) {
        
        return cells.get(i);
    }
    
    @Override
    public long getItemId(int i) {
        
        // The ID comes from the cell itself, not from its position.
        return cells.get(i).getId();
    }
    
    public void setSelectedPosition(int position){
        SelectedPosition = position;
    }
    
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // cell.xmlを利用して1つ分のView部品を準備する
        convertView = layoutInflater.inflate(R.layout.cell,parent,false);
        // 以降、準備された部品の中にあるWidgetをいつもの調子のfindViewByIdで取得して自由に操作
        Params = new AbsListView.LayoutParams(Access.CellWidth, Access.CellHeight);
        // Every row gets the same pixel size, taken from the shared CellWidth and CellHeight.
        convertView.setLayoutParams(Params);
        TextView text = convertView.findViewById(R.id.Text);
        text.setText(cells.get(position).getTag());
        return convertView;
    }
    
}
