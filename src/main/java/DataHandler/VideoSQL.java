/*
 * Wraps one SQLite database for feed items. The constructor opens or creates it,
 * OpenCreateDatabase creates the jokesDB table, InsertDataValues adds one VideoDetails, and the
 * readers turn rows back into VideoDetails. Apostrophes are written as "__20" and turned back on
 * every read. The list readers append to the shared Constants.list rather than to the vector they
 * return. XmlFeedHandler uses a new instance per item, creating the table before inserting and
 * closing afterwards.
 */
package DataHandler;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.Locale;
import java.util.Vector;

public class VideoSQL {
	Context context;

	/**
	 * Opens or creates the database named JokesHolder in the app's private storage and sets it to
	 * version 1 on every construction.
	 */
	public VideoSQL(Context context) {
		this.context = context;
		myDb = this.context.openOrCreateDatabase("JokesHolder",
				SQLiteDatabase.CREATE_IF_NECESSARY, null);

		myDb.setVersion(1);
		myDb.setLocale(Locale.getDefault());
		myDb.setLockingEnabled(true);

	}

	/**
	 * Field initializers run before the constructor body, so this null never overwrites the handle
	 * opened in the constructor.
	 */
	SQLiteDatabase myDb = null;

	/**
	 * IF NOT EXISTS makes repeated calls harmless. VideoDesc is the primary key, so two items with
	 * the same description cannot both be stored. Returns false and prints the message if execSQL
	 * throws.
	 */
	public boolean OpenCreateDatabase() {

		try {
			String CreateQueryString = "CREATE TABLE IF NOT EXISTS jokesDB "
					+ "(PubDate VARCHAR ,VideoTitle VARCHAR , VideoDesc VARCHAR "
					+ "PRIMARY KEY);";
			System.err.println(CreateQueryString);
			myDb.execSQL(CreateQueryString);
			return true;
		} catch (Exception e) {
			System.err.println(e.getMessage());
		}
		return false;

	}

	/**
	 * Returns false if close throws. The handle is not reset to null, so the readers' null checks
	 * still pass after closing.
	 */
	public boolean CloseOpenedDatabase() {
		try {
			myDb.close();
			return true;
		} catch (Exception e) {
			// closing failures are reported through the return value
		}
		return false;
	}

	/**
	 * Values are bound as arguments rather than spliced into the SQL text. A description already
	 * in the table breaks the primary key; the exception is printed and false returned, so
	 * fetching the same feed again leaves existing rows unchanged.
	 */
	public boolean InsertDataValues(VideoDetails vd) {

		String InsertQueryString = "INSERT INTO jokesDB (PubDate,VideoTitle, VideoDesc)";
		String Insert = InsertQueryString + "VALUES (?, ?, ?);";
		System.err.println(Insert);

		System.err.println("@@@@@@@@@@@@@@@@@@@@@@@");
		System.err.println(vd.getxDesc());
		System.err.println("@@@@@@@@@@@@@@@@@@@@@@@");

		try {
			// apostrophes are still stored as "__20", the readers convert them back
			myDb.execSQL(Insert, new Object[] { vd.getPubDate(),
					vd.getxTitle().replaceAll("'", "__20"),
					vd.getxDesc().replaceAll("'", "__20") });
			return true;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * Returns the first row the cursor yields; with no ORDER BY, SQLite does not fix which row
	 * that is. The filter VideoTitle like '%%' matches every non-null title. Returns null for an
	 * empty table or a null handle.
	 */
	public VideoDetails getFirstVideo() {
		VideoDetails vd = null;
		Cursor cur = null;
		int nameColumn;
		int descColumn;
		int Pubdatecolumn;
		if (myDb != null) {

			cur = myDb.query("jokesDB", new String[] { "PubDate",
					"VideoTitle", "VideoDesc" }, "VideoTitle like '%%'", null,
					null, null, null);
			if (cur == null) {

			} else {
				nameColumn = cur.getColumnIndex("VideoTitle");
				descColumn = cur.getColumnIndex("VideoDesc");
				Pubdatecolumn = cur.getColumnIndex("PubDate");

				if (cur != null) {
					if (!cur.moveToFirst()) {
						// an empty table has no first row
						cur.close();
						return null;
					}

					vd = new VideoDetails();
					vd.setxDesc(cur.getString(descColumn).replaceAll("__20",
							"'"));
					vd.setxTitle(cur.getString(nameColumn).replaceAll("__20",
							"'"));
					vd.setPubDate(cur.getString(Pubdatecolumn));
					cur.close();

				} else {
					System.err.println("Cursor is Null Returning");
					return null;
				}
			}
		}
		return vd;
	}

	/**
	 * id is a 0-based cursor position cast to int, so id 2 reads the third row. The result of
	 * moveToPosition is not checked, so id has to lie between 0 and getTotalVideo() minus 1.
	 */
	public VideoDetails getRandomVideo(long id) {
		VideoDetails vd = null;
		Cursor cur = null;
		int nameColumn;
		int descColumn;
		int Pubdatecolumn;
		System.err.println(id + "Searching");
		if (myDb != null) {

			cur = myDb.query("jokesDB", new String[] { "PubDate",
					"VideoTitle", "VideoDesc" }, "VideoTitle like '%%'", null,
					null, null, null);
			if (cur == null) {

			} else {
				nameColumn = cur.getColumnIndex("VideoTitle");
				descColumn = cur.getColumnIndex("VideoDesc");
				Pubdatecolumn = cur.getColumnIndex("PubDate");

				if (cur != null) {
					cur.moveToPosition((int) id);
					System.err.println("Move To First");

					vd = new VideoDetails();
					vd.setxDesc(cur.getString(descColumn).replaceAll("__20",
							"'"));
					vd.setxTitle(cur.getString(nameColumn).replaceAll("__20",
							"'"));
					vd.setPubDate(cur.getString(Pubdatecolumn));
					cur.close();

				} else {
					System.err.println("Cursor is Null Returning");
					return null;
				}
			}
		}

		return vd;
	}

	/**
	 * Appends every row with a non-null title to Constants.list, which is not cleared first, so a
	 * second call adds the rows again. The returned vector itself stays empty; null means the
	 * handle was null.
	 */
	public Vector getVideobyDate() {

		Vector result = new Vector();
		Cursor cur = null;
		int nameColumn;
		int descColumn;
		int Pubdatecolumn;
		if (myDb != null) {

			cur = myDb.query("jokesDB", new String[] { "PubDate",
					"VideoTitle", "VideoDesc" }, "VideoTitle like '%%'", null,
					null, null, null);
			if (cur == null) {

			} else {
				nameColumn = cur.getColumnIndex("VideoTitle");
				descColumn = cur.getColumnIndex("VideoDesc");
				Pubdatecolumn = cur.getColumnIndex("PubDate");

				if (cur != null) {
					// Walks from the last row back, so Constants.list gets the rows in reverse
					// cursor order; an empty table adds none.
					if (!cur.moveToLast()) {
						cur.close();
						return result;
					}
					System.err.println("Move To First");

					do {
						System.err.println("i m in loop");
						VideoDetails vd = new VideoDetails();
						vd.setxDesc(cur.getString(descColumn).replaceAll(
								"__20", "'"));
						vd.setxTitle(cur.getString(nameColumn).replaceAll(
								"__20", "'"));
						vd.setPubDate(cur.getString(Pubdatecolumn));
						Constants.list.add(vd);

					} while (cur.moveToPrevious());
					cur.close();

				} else {
					System.err.println("Cursor is Null Returning");
					return null;
				}
			}

		} else {
			return null;
		}
		return result;
	}

	/**
	 * Keeps rows whose description starts with a digit, a letter or one of the listed symbols;
	 * SQLite's LIKE ignores ASCII case, so lowercase starts match too. Rows are sorted ascending
	 * with binary collation and then walked from the end, so Apple, Zoo, banana reach
	 * Constants.list as banana, Zoo, Apple. As with getVideobyDate, the returned vector stays
	 * empty.
	 */
	public Vector getVideoByAlpha() {

		Vector result = new Vector();
		Cursor cur = null;
		int nameColumn;
		int descColumn;
		int Pubdatecolumn;
		if (myDb != null) {

			cur = myDb
					.query("jokesDB",
							new String[] { "PubDate", "VideoTitle", "VideoDesc" },
							"VideoDesc like '0%'"
									+ "or VideoDesc like '1%'"
									+ "or VideoDesc like '2%'"
									+ "or VideoDesc like '3%'"
									+ "or VideoDesc like '4%'"
									+ "or VideoDesc like '5%'"
									+ "or VideoDesc like '6%'"
									+ "or VideoDesc like '7%'"
									+ "or VideoDesc like '8%'"
									+ "or VideoDesc like '9%'"
									+ "or VideoDesc like '~%'"
									+ "or VideoDesc like '`%'"
									+ "or VideoDesc like '!%'"
									+ "or VideoDesc like '@%'"
									+ "or VideoDesc like '*%'"
									+ "or VideoDesc like '$%'"
									+ "or VideoDesc like '^%'"
									+ "or VideoDesc like '&%'"
									+ "or VideoDesc like '}%'"
									+ "or VideoDesc like '(%'"
									+ "or VideoDesc like 'A%'"
									+ "or VideoDesc like 'B%'"
									+ "or VideoDesc like 'C%'"
									+ "or VideoDesc like 'D%'"
									+ "or VideoDesc like 'E%'"
									+ "or VideoDesc like 'F%'"
									+ "or VideoDesc like 'G%'"
									+ "or VideoDesc like 'H%'"
									+ "or VideoDesc like 'I%'"
									+ "or VideoDesc like 'J%'"
									+ "or VideoDesc like 'K%'"
									+ "or VideoDesc like 'L%'"
									+ "or VideoDesc like 'M%'"
									+ "or VideoDesc like 'N%'"
									+ "or VideoDesc like 'O%'"
									+ "or VideoDesc like 'P%'"
									+ "or VideoDesc like 'Q%'"
									+ "or VideoDesc like 'R%'"
									+ "or VideoDesc like 'S%'"
									+ "or VideoDesc like 'T%'"
									+ "or VideoDesc like 'U%'"
									+ "or VideoDesc like 'V%'"
									+ "or VideoDesc like 'W%'"
									+ "or VideoDesc like 'X%'"
									+ "or VideoDesc like 'Y%'"
									+ "or VideoDesc like 'Z%'", null, null,
							null, "VideoDesc ASC");

			if (cur == null) {

			} else {
				nameColumn = cur.getColumnIndex("VideoTitle");
				descColumn = cur.getColumnIndex("VideoDesc");
				Pubdatecolumn = cur.getColumnIndex("PubDate");

				if (cur != null) {
					// The result of moveToLast is not checked. On an empty cursor the body runs
					// once, getString throws, the catch prints the message, and moveToPrevious
					// returns false, so nothing is added.
					cur.moveToLast();
					System.err.println("Move To First");

					do {
						try {
							System.err.println("i m in loop");
							VideoDetails vd = new VideoDetails();
							vd.setxDesc(cur.getString(descColumn).replaceAll(
									"__20", "'"));
							vd.setxTitle(cur.getString(nameColumn).replaceAll(
									"__20", "'"));
							vd.setPubDate(cur.getString(Pubdatecolumn));
							Constants.list.add(vd);
						} catch (Exception e) {
							System.err.println("~~~~~~~ " + e.getMessage()
									+ " ~~~~~~~~~~");
						}
					} while (cur.moveToPrevious());
					cur.close();

				} else {
					System.err.println("Cursor is Null Returning");
					return null;
				}
			}

		} else {
			return null;
		}
		return result;
	}
	/**
	 * Counts rows with the same non-null-title filter the readers use, so the count matches the
	 * positions getRandomVideo accepts. Uses myDb without a null check.
	 */
	public int getTotalVideo() {
		Cursor cur = myDb.query("jokesDB", new String[] { "PubDate",
				"VideoTitle", "VideoDesc" }, "VideoTitle like '%%'", null,
				null, null, null);
		int count = cur.getCount();
		cur.close();
		return count;
		
	}

}
