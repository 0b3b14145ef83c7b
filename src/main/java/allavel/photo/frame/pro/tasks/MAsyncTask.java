/*
 * Base for the background fetches. The Contexts passed to execute are used by doInBackground to
 * check connectivity, and only then is the subclass's getResult called. The UI-thread hooks around
 * it show and hide a ProgressBar and hand the result to a delegate. Delegates must be set before
 * execute, because onPreExecute and onPostExecute read them when they run.
 */
package allavel.photo.frame.pro.tasks;

import android.content.Context;
import android.os.AsyncTask;
import android.view.View;
import android.widget.ProgressBar;

import allavel.photo.frame.pro.util.MConfig;

public abstract class MAsyncTask extends AsyncTask<Context, Void, Object> {

  protected OnPostExecuteDelegate mOnPostExecuteDelegate;
  protected OnPreExecuteDelegate mOnPreExecuteDelegate;
  protected OnNoInternetConnectionDelegate mOnNoInternetConnectionDelegate;
  /**
   * Supplied by the pre delegate in onPreExecute and hidden again in onPostExecute; it stays null
   * when no pre delegate is set.
   */
  protected ProgressBar mProgressBar;




  @Override
  protected Object doInBackground(Context ... params) {
    Object result = null;
    if (!MConfig.getConnectionStatus(params)) {
      if (mOnNoInternetConnectionDelegate != null) {
        mOnNoInternetConnectionDelegate.actionNoInternet(this);
      }
      return result;
    } else {
      result = getResult();
    }

    return result;
  }

  @Override
  protected void onPostExecute(Object result) {
    super.onPostExecute(result);
    try {
      if (mProgressBar != null) {
        mProgressBar.setVisibility(View.GONE);
      }

      // With no post delegate set this throws, and the catch swallows the error, so the result is
      // dropped.
      mOnPostExecuteDelegate.actionPost(this, result);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  @Override
  protected void onPreExecute() {
    super.onPreExecute();
    try {
      if (mOnPreExecuteDelegate != null) {
        mProgressBar = mOnPreExecuteDelegate.actionPre(this);
        if (mProgressBar != null) {
          mProgressBar.setVisibility(View.VISIBLE);
        }
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  public void setOnPostExecuteDelegate(OnPostExecuteDelegate delegate) {
    mOnPostExecuteDelegate = delegate;
  }

  public void setOnPreExecuteDelegate(OnPreExecuteDelegate delegate) {
    mOnPreExecuteDelegate = delegate;
  }

  public void setOnNoInternetConnectionDelegate(OnNoInternetConnectionDelegate delegate) {
    mOnNoInternetConnectionDelegate = delegate;
  }

  protected abstract Object getResult();

  public interface OnPreExecuteDelegate {
    public ProgressBar actionPre(MAsyncTask task) throws Exception;
  }

  public interface OnPostExecuteDelegate {
    public void actionPost(MAsyncTask task, Object result) throws Exception;
  }

  public interface OnNoInternetConnectionDelegate {
    public void actionNoInternet(MAsyncTask task);
  }
}
