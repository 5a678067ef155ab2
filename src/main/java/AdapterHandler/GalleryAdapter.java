/*
 * Binds each VideoDetails in the given vector to a list row showing its description, and sends row
 * taps back to the screen that built the adapter. Each constructor records only its own owner, so
 * Play and sendMesg each reach exactly one of ByDate or ByWord. getView reuses recycled rows,
 * picks a time-based background, and attaches three click listeners.
 */
package AdapterHandler;

import DataHandler.Constants;
import DataHandler.VideoDetails;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.Zallalin.Laughing.ByDate;
import com.Zallalin.Laughing.ByWord;
import com.Zallalin.Laughing.R;

import java.util.Vector;

public class GalleryAdapter extends ArrayAdapter {

	int layout;
	Vector items;

	ByDate byDate = null;
	ByWord byWord = null;
	Context context;

	VideoDetails details;

	public GalleryAdapter(ByDate context, int textViewResourceId, Vector objects) {
		super(context, textViewResourceId, objects);
		byDate = context;
		this.context = context;
		layout = textViewResourceId;
		items = objects;

	}

	public GalleryAdapter(ByWord context, int textViewResourceId, Vector objects) {
		super(context, textViewResourceId, objects);
		byWord = context;
		this.context = context;
		layout = textViewResourceId;
		items = objects;

	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		RelativeLayout rl;
		if (convertView == null) {
			rl = new RelativeLayout(getContext());

			LayoutInflater vi = (LayoutInflater) getContext().getSystemService(
					Context.LAYOUT_INFLATER_SERVICE);
			// Passing true adds the inflated layout as a child of the new RelativeLayout wrapper.
			vi.inflate(layout, rl, true);
		} else {
			// A recycled row was built by this method, so it is already the RelativeLayout wrapper
			// holding the inflated layout.
			rl = (RelativeLayout) convertView;
		}

		details = (VideoDetails) items.elementAt(position);

		TextView textview = (TextView) rl.findViewById(R.id.TextView01);

		textview.setText(details.getxDesc());

		textview.setOnClickListener(new View.OnClickListener() {
			// This copy is taken when the listener is created, so each listener keeps this row's
			// item after the shared details field moves on to later rows.
			VideoDetails details = GalleryAdapter.this.details;

			public void onClick(View v) {
				sendMesg(details.getxDesc());
			}
		});

		// The modulo keeps the index within 0 to 10, matching ImageArray's 11 slots; for example,
		// a clock of 1234567 ms gives index 4.
		RelativeLayout rl2 = (RelativeLayout) rl
				.findViewById(R.id.ImageButton02);

		// pick one of the 11 background images based on the current time
		rl2.setBackgroundResource(Constants.ImageArray[(int) (System.currentTimeMillis() % 11)]);
		
		rl2.setOnClickListener(new View.OnClickListener() {
			VideoDetails details = GalleryAdapter.this.details;

			public void onClick(View v) {
				Play(details.getxDesc());
			}
		});

		ImageButton imgplay = (ImageButton) rl.findViewById(R.id.play);
		imgplay.setOnClickListener(new View.OnClickListener() {
			VideoDetails details = GalleryAdapter.this.details;

			public void onClick(View v) {
				Play(details.getxDesc());

			}
		});

		return rl;

	}
	
	protected void Play(String xDesc){
		if (byDate != null)
			byDate.PlayMesg(xDesc);
		if (byWord != null)
			byWord.PlayMesg(xDesc);
	}

	public void sendMesg(String xDesc) {
		if (byDate != null)
			byDate.HandleSendingMessages(xDesc);
		if (byWord != null)
			byWord.HandleSendingMessages(xDesc);
	}
	

}
