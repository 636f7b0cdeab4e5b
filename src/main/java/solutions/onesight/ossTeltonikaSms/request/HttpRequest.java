/*
 * Wraps one HttpURLConnection exchange. The constructors and setters store the URL, method,
 * headers, optional body, timeouts and size limit, and sendRequest performs the call. The getters
 * then read back the results that sendRequest left in fields. Each sendRequest call clears those
 * results first, then fills them from the response or from a caught exception, so the getters
 * describe the latest call. A body is sent only when writeBody is non-null.
 */
package solutions.onesight.ossTeltonikaSms.request;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.UnknownHostException;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Logger;
import java.util.zip.GZIPInputStream;

import solutions.onesight.ossTeltonikaSms.log.OssModuleLog;

public class HttpRequest {
    
  //- Public methods -----------------------------------------------------------
  //------------------------------------------------------------------------
    
  public HttpRequest (String newApiUrl, String newHttpMethod, HashMap<String, String> newHeaderFields, String newWriteBody, int newConnectTimeout, int newReadTimeout, int newMaxResponseSize) {
    requestApiUrl = newApiUrl;
    requestHttpMethod = newHttpMethod;
    headerFields = newHeaderFields;
    writeBody = newWriteBody;
    connectTimeout = newConnectTimeout;
    readTimeout = newReadTimeout;
    maxResponseSize = newMaxResponseSize;
  }

  /**
   * With no body, the request goes out with output disabled.
   */
  public HttpRequest (String newApiUrl, String newHttpMethod, HashMap<String, String> newHeaderFields, int newConnectTimeout, int newReadTimeout, int newMaxResponseSize) {
    requestApiUrl = newApiUrl;
    requestHttpMethod = newHttpMethod;
    headerFields = newHeaderFields;
    connectTimeout = newConnectTimeout;
    readTimeout = newReadTimeout;
    maxResponseSize = newMaxResponseSize;
  }

  /**
   * Keeps the defaults of 30000 ms for both timeouts and 1000000 response characters.
   */
  public HttpRequest (String newApiUrl, String newHttpMethod, HashMap<String, String> newHeaderFields, String newWriteBody) {
    requestApiUrl = newApiUrl;
    requestHttpMethod = newHttpMethod;
    headerFields = newHeaderFields;
    writeBody = newWriteBody;
  }

  public HttpRequest (String newApiUrl, String newHttpMethod, HashMap<String, String> newHeaderFields) {
    requestApiUrl = newApiUrl;
    requestHttpMethod = newHttpMethod;
    headerFields = newHeaderFields;
  }

  /**
   * With no header map, no custom headers are sent.
   */
  public HttpRequest (String newApiUrl, String newHttpMethod) {
    requestApiUrl = newApiUrl;
    requestHttpMethod = newHttpMethod;
  }

  // Send the request and collect the response
  
  public boolean sendRequest () {
        
    // Returns true only for a status below 400 whose body was read within maxResponseSize. The
    // logging lines here appear only when debugEnabled is set.
    dbgMsg("SENDING");
    dbgMsg(requestApiUrl);
    dbgMsg(requestHttpMethod);
    dbgMsg(String.valueOf(headerFields));
    dbgMsg(writeBody);
    
    // Clears the results of an earlier call on this instance.
    requestSuccess = false;
    connectionFailure = false;
    responseCode = 0;
    requestTime = 0;
    responseBody = "";
    responseError = "";
    faultMessage = "unknown";

    redirectLocation = null;
        
    try {
      dbgMsg("Sending request: " + requestApiUrl);

      URL requestUrl = new URL(requestApiUrl);
      HttpURLConnection reqCon;

      // Opening the connection does not contact the server yet; that happens at getOutputStream or
      // getResponseCode.
      reqCon = (HttpURLConnection) requestUrl.openConnection();

      // Allow reading response
      reqCon.setDoInput(true);

      // Set timeouts

      reqCon.setConnectTimeout(connectTimeout);
      reqCon.setReadTimeout(readTimeout);

      // Same-protocol redirects are followed inside HttpURLConnection, so a 3xx code only reaches
      // this code when a redirect was not followed.
      reqCon.setInstanceFollowRedirects(true);

      // Set the request method

      reqCon.setRequestMethod(requestHttpMethod);

      // Set header fields

      if (headerFields != null) {
        for (String fieldName : headerFields.keySet()) {
          // setRequestProperty replaces any earlier value for the same header name.
          reqCon.setRequestProperty(fieldName, headerFields.get(fieldName));
        }
      }
            
      // Set write to connection

      if (writeBody == null) {
        reqCon.setDoOutput(false);
      }
      else {
        dbgMsg("Request write size = " + writeBody.length());
                
        reqCon.setDoOutput(true);
        reqCon.setRequestProperty("Content-Length", String.valueOf(writeBody.length()));

        // The body is written before getResponseCode, which then reads the reply.
        DataOutputStream conOutput = new DataOutputStream(reqCon.getOutputStream ());
        conOutput.write(writeBody.getBytes(StandardCharsets.UTF_8));
      }

      //Get response

      responseCode = reqCon.getResponseCode();

      // getResponseCode returns -1 when the reply is not valid HTTP; the code is stored as 0 so
      // callers see no status.
      if (responseCode < 0) {
        faultMessage = "Invalid HTTP response";
        responseCode = 0;
      }
      else {
        // Records the time of receipt in epoch milliseconds; it stays 0 when there is no valid
        // reply.
        requestTime = System.currentTimeMillis();

        dbgMsg("Request response code: " + responseCode + " = " + reqCon.getResponseMessage());

        // The map from HttpURLConnection also holds the status line under a null key.
        responseHeaders = new HashMap<>(reqCon.getHeaderFields());
                
        long contentLength = 0;
        InputStream inputStrm;
                
        // Codes 4xx and 5xx carry their body on getErrorStream, which can be null when the server
        // sent none, so inputStrm is checked below.
        if (responseCode < 400) {
          inputStrm = reqCon.getInputStream();

          try{
            // Get content length of response

            contentLength = Long.parseLong(reqCon.getHeaderField("Content-Length"));
            dbgMsg("Request response content length = " + contentLength);
          }
          catch (Exception e){
          }
        }
        else { 
          inputStrm = reqCon.getErrorStream();
        }
              
        //Check for redirect location

        if (responseCode >= 300 && responseCode < 400) {
          // Set only for 3xx replies, which were not followed.
          redirectLocation = reqCon.getHeaderField("Location");
        }

        // Get response
        StringBuilder responseStr = new StringBuilder();
        int inputChar;

        boolean maxExceeded = false;
        
        if (inputStrm != null) {
          // Decompress compressed response

          if (reqCon.getContentEncoding() != null) {
            if (reqCon.getContentEncoding().equalsIgnoreCase("gzip")) {
              // Decodes a gzip-encoded body.
              inputStrm = new GZIPInputStream(inputStrm);
              // Content-Length is the compressed size; read to the end of the stream
              contentLength = 0;
            } 
          }

          // Text is always decoded as UTF-8, whatever charset the reply declares.
          BufferedReader inputReader = new BufferedReader(new InputStreamReader(inputStrm, StandardCharsets.UTF_8));

          long charCount = 0;

          while ((inputChar = inputReader.read()) >= 0) {
            // Counted before the newline filter, so CR and LF use up the limits without being
            // stored; "a\r\nb" counts 4 but stores "ab".
            ++charCount;
            if (removeNewlines) {
              if (inputChar == 10 || inputChar == 13) {
               continue;
              }
            }
                  
            responseStr.append((char) inputChar);

            // Check if we have the entire response

            if (contentLength != 0) {
              // With Content-Length 120 and single-byte text, the loop stops at the 120th
              // character instead of waiting for end of stream.
              if (charCount >= contentLength) {
                break;
              }
            }
                
            // Check if past max response size
                  
            if (charCount >= maxResponseSize) {
              maxExceeded = true;
              break;
            }
          }

          inputReader.close();
        }

        dbgMsg("Request response size = " + responseStr.length());
                    
        // An oversized reply fails even with a 2xx code; the partial text goes to responseError.
        if (maxExceeded) {
          faultMessage = "Maximum response size exceeded (" + maxResponseSize + ")";
          responseError = responseStr.toString();
        }
        else if (responseCode < 400) {
          dbgMsg("Request success");
          responseBody = responseStr.toString();
          requestSuccess = true;
        }
        else {
          // The error body text stays separate from the status summary in faultMessage.
          responseError = responseStr.toString();
          faultMessage = "Request failed: " + responseCode + " - " + reqCon.getResponseMessage();
        }
      }
    }
    catch (SocketTimeoutException requestException) {
      // Timeouts, socket failures and unknown hosts set connectionFailure, so callers can tell
      // network trouble from HTTP errors.
      faultMessage = "Connection timeout: " + requestException.getMessage();
      connectionFailure = true;
    }
    catch (SocketException requestException) {
      faultMessage = "Connection failed: " + requestException.getMessage();
      connectionFailure = true;
    }
    catch (UnknownHostException requestException) {
      faultMessage = "Connection failed: Unknown host: " + requestException.getMessage();
      connectionFailure = true;
    }
    catch (Exception requestException) {
      // Other exceptions, such as a malformed URL, set only faultMessage and leave
      // connectionFailure false.
      faultMessage = "Connection exception: " + requestException.getMessage();
      if (debugEnabled) {
        requestException.printStackTrace();
      }
    }

    // Every exception path returns false.
    return requestSuccess;
  }

    
  public boolean getRequestSuccess(){
    return requestSuccess;
  }
    
  public boolean getConnectionFailure(){
    return connectionFailure;
  }

  public int getResponseCode() {
    return responseCode;
  }

  /**
   * Returns 0 when no valid reply arrived.
   */
  public long getRequestTime () {
    return requestTime;
  }
    
  /**
   * Empty unless the last request succeeded.
   */
  public String getResponseBody(){
    return responseBody;
  }
    
  public String getResponseError(){
    return responseError;
  }
    
  public String getFaultMessage(){
    return faultMessage;
  }

  /**
   * Null unless the last reply had a 3xx code.
   */
  public String getRedirectLocation(){
    return redirectLocation;
  }
    
  //Return the map of response header fields as received.

  public Map<String, List<String>> getResponseHeaders() {
    // Null until a valid reply has been received.
    return responseHeaders;
  }
    
  public void setApiUrl(String newApiUrl) {
    requestApiUrl = newApiUrl;
  }

  public void setHttpMethod(String newHttpMethod) {
    requestHttpMethod = newHttpMethod;
  }

  public void setHeaderFields(HashMap<String, String> newHeaderFields) {
    headerFields = newHeaderFields;
  }

  public void setWriteBody(String newWriteBody) {
    writeBody = newWriteBody;
  }

  public void setConnectTimeout(int newConnectTimeout) {
    connectTimeout = newConnectTimeout;
  }

  public void setReadTimeout(int newReadTimeout) {
    readTimeout = newReadTimeout;
  }

  public void setMaxResponseSize(int newMaxResponseSize) {
    maxResponseSize = newMaxResponseSize;
  }

  public void setRemoveNewlines(boolean newRemoveNewlines) {
    removeNewlines = newRemoveNewlines;
  }

  public void setDebugEnabled(boolean newDebugEnabled) {
    debugEnabled = newDebugEnabled;
  }

  public void setDebugIdent(String newDebugIdent) {
    // Wraps the ident in brackets; "sms1" gives the prefix "[sms1] ".
    debugIdent = "[" + newDebugIdent + "] ";
  }

  public void dbgMsg(String debugMessage) {
    if (debugEnabled) {
      // Logs at FINEST, so the module logger's level must allow FINEST for these messages to show.
      log.finest(debugIdent + debugMessage);
    }
  }

  //- Private attributes -------------------------------------------------------
  //------------------------------------------------------------------------
    
  private String requestApiUrl;
  private String requestHttpMethod;
  private HashMap<String, String> headerFields = null;
  private String writeBody = null;
  private int connectTimeout = DEFAULT_CONNECT_TIMEOUT;
  private int readTimeout = DEFAULT_READ_TIMEOUT;
  private int maxResponseSize = DEFAULT_MAX_RESPONSE_SIZE;

  /**
   * When true, CR and LF characters are dropped from the response text.
   */
  private boolean removeNewlines = false;

  private boolean requestSuccess = false;
  private boolean connectionFailure = false;

  private int responseCode = 0;
  private long requestTime = 0;
  private String responseBody = "";
  private String responseError = "";

  /**
   * Each sendRequest call sets this to "unknown" before trying.
   */
  private String faultMessage = "Unknown request fault";

  private String redirectLocation = null;

  private Map<String, List<String>> responseHeaders = null;

  private boolean debugEnabled = false;

  private String debugIdent = "";

  private static final Logger  log = OssModuleLog.getLog();

  private static final int    DEFAULT_CONNECT_TIMEOUT = 30000;
  private static final int    DEFAULT_READ_TIMEOUT = 30000;
  /**
   * The limit counts characters read, not bytes.
   */
  private static final int    DEFAULT_MAX_RESPONSE_SIZE = 1000000;

}
