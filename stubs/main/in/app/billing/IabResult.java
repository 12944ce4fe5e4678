// Stand-in for the billing client's result: a response code, 0 for success.
package in.app.billing;

public class IabResult {
	int mResponse;

	public IabResult(int response) {
		mResponse = response;
	}

	public int getResponse() {
		return mResponse;
	}

	public boolean isSuccess() {
		return mResponse == 0;
	}

	public boolean isFailure() {
		return !isSuccess();
	}
}
