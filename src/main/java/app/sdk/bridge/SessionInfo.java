/*
 * Holds a session id and a timestamp. Both fields are public, and nothing validates or links the
 * two values.
 */
package app.sdk.bridge;

public class SessionInfo {

  public String sessionId;
  public long timestamp;

  public void setTimestamp(long timestamp) {
    this.timestamp = timestamp;
  }

  public String getSessionId() {
     return this.sessionId;
  }


  public long getTimestamp() {
    return this.timestamp;
  }


  public void setSessionId(String sessionId) {

    this.sessionId = sessionId;
  }
}
