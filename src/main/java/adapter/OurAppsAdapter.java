/*
 * Feeds a list view with one row per app in the list it was given. Each row shows the app's title
 * and an icon decoded from a file in the app's files folder named after that title. The list is
 * kept by reference, not copied. Icons are decoded again every time a row is bound.
 */
package adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalvaro.video.editor.R;
import com.zalvaro.video.editor.models.OurAppsResponse;

import java.io.File;
import java.util.ArrayList;

/**
 * Rows of the Our Apps dialog: each app's title and its icon.
 */
public class OurAppsAdapter extends BaseAdapter {

    private final Context context;
    private final ArrayList<OurAppsResponse.OurApps> ourApps;

    /**
     * appIcons fills in the order the downloads finish, not in list order, so a row takes the icon
     * saved under its own title instead.
     */
    public OurAppsAdapter(Context context, ArrayList<OurAppsResponse.OurApps> ourApps, ArrayList<Bitmap> appIcons) {
        this.context = context;
        this.ourApps = ourApps;
    }

    @Override
    public int getCount() {
        return ourApps.size();
    }

    @Override
    public Object getItem(int position) {
        return ourApps.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, since the app entries carry no id of their own.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused when the list offers one. Every view in it is set again below,
        // so nothing from the app it showed before remains.
        View row = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.our_app_row, parent, false);
        String title = ourApps.get(position).getTitle();
        ((TextView) row.findViewById(R.id.our_app_title)).setText(title);
        // decodeFile gives null when the file is missing or is not an image, and a null bitmap
        // clears the image view, so a recycled row never keeps another app's icon.
        File icon = new File(context.getFilesDir(), title);
        ((ImageView) row.findViewById(R.id.our_app_icon)).setImageBitmap(BitmapFactory.decodeFile(icon.getPath()));
        return row;
    }
}
