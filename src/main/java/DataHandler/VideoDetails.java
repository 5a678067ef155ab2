/*
 * Plain holder for one item's title, description and publication date strings; each starts empty,
 * so getters return non-null until a setter receives null.
 */
package DataHandler;

public class VideoDetails {

	private String xTitle = "";
	private String xDesc = "";
	private String PubDate = "";

	public String getxTitle() {
		return xTitle;
	}

	public void setxDesc(String xDesc) {
		this.xDesc = xDesc;
	}

	public void setxTitle(String xTitle) {
		this.xTitle = xTitle;
	}

	public String getxDesc() {
		return xDesc;
	}

	public void setPubDate(String pubDate) {
		PubDate = pubDate;
	}

	public String getPubDate() {
		return PubDate;
	}

}
