/*
 * Masks phone numbers and email addresses for display, keeping a few characters at each end and
 * replacing the middle with asterisks.
 */
package com.qihoo360.accounts.ui.util;

public class DataMasker
{
  public static String maskPhone(String phone)
  {
    int len = phone.length();
    // Example: an 11-character input 12345678901 becomes 123*****901, a 5-character one becomes
    // 123***, and three characters or fewer come back unchanged.
    if (len > 3) {
      StringBuilder sb = new StringBuilder();
      if (phone.length() <= 6) {
        phone = sb.append(phone.substring(0, 3)).append("***").toString();
      }
      else {
        sb.append(phone.substring(0, 3)).append("*****");
        len -= 3;
        phone = sb.append(phone.substring(len)).toString();
      }
    }
    return phone;
  }

  public static String maskEmail(String email)
  {
    // Without '@', i is -1 and substring throws.
    int i = email.indexOf('@');
    String item = email.substring(0, i);
    StringBuilder sb = new StringBuilder();
    sb.append(item.charAt(0)).append("*****").append(item.charAt(item.length() - 1));
    sb.append(email.substring(i));
    return sb.toString();
  }
}
