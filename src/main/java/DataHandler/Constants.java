/*
 * Holds app-wide static state. VideoSQL's list readers append to list, XmlFeedHandler puts the
 * first stored feed item in details, and ImageArray's 11 drawable ids are set only when
 * UpdateImageList runs.
 */
package DataHandler;

import com.Zallalin.Laughing.R;

import java.util.Vector;

public class Constants {

	public static Vector list = new Vector();
	public static VideoDetails details = null;
	public static int[] ImageArray = new int[11];

	public static void UpdateImageList() {
		int i = 0;
		ImageArray[i++] = R.drawable.a1;
		ImageArray[i++] = R.drawable.a2;
		ImageArray[i++] = R.drawable.a3;
		ImageArray[i++] = R.drawable.a4;
		ImageArray[i++] = R.drawable.a5;
		ImageArray[i++] = R.drawable.a6;
		ImageArray[i++] = R.drawable.a7;
		ImageArray[i++] = R.drawable.a8;
		ImageArray[i++] = R.drawable.a9;
		ImageArray[i++] = R.drawable.a10;
		ImageArray[i++] = R.drawable.a11;

	}

}
