/*
 * A tab fragment that inflates info_tab_01 and loads an image URL into adm_tab_iv through IBitmap.
 * The URL can be given in two ways. setiImg2 stores it for the next onCreateView, and setiImg
 * loads it into the existing layout straight away.
 */
package gallevia.njxch.com.gallevia.firstpage;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import gallevia.njxch.com.gallevia.R;
import gallevia.njxch.com.gallevia.bitmap.IBitmap;

public class InfoTab01 extends Fragment implements View.OnClickListener {

	private TextView tx_myAccept, tx_mypublish;
	private ImageView text_right;
	private View view_public, view_meget;
	View pmLayout;
	private String url;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		pmLayout = inflater.inflate(R.layout.info_tab_01, container, false);

		// A URL stored through setiImg2 is shown when the view is created; with none stored, the
		// image view keeps its layout default.
		if (url != null) {
			ImageView iv = (ImageView) pmLayout.findViewById(R.id.adm_tab_iv);
			IBitmap.showImage(getActivity(), iv, url, -1);
		}
		return pmLayout;
	}

	/**
	 * pmLayout must already exist, so call this only after onCreateView has run. The URL is not
	 * stored, so a recreated view will not show it again.
	 */
	public void setiImg(String url) {
		ImageView iv = (ImageView) pmLayout.findViewById(R.id.adm_tab_iv);
		IBitmap.showImage(getActivity(), iv, url, -1);
	}

	/**
	 * Only stores the URL; it takes effect the next time onCreateView runs.
	 */
	public void setiImg2(String url) {
		this.url=url;
	}

	private void setOnClick(View view) {
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		Intent intent = null;

		if (id == R.id.tab1_menu3) {
			intent = new Intent(getActivity(), AdmissionQueryActivity.class);
		}

		startActivity(intent);

	}
}
