// Stand-in for the Mob SMS SDK (cn.smssdk): receives the outcome of SMSSDK requests, on the main
// thread. event is SMSSDK.EVENT_GET_VERIFICATION_CODE (2) or EVENT_SUBMIT_VERIFICATION_CODE (3);
// on failure data is a Throwable.
package cn.smssdk;

public class EventHandler {
    public void afterEvent(int event, int result, Object data) {
    }
}
