/*
 * Turns a text into a list of speech segments. Numbers are spelled out in English words,
 * punctuation is split off into separate words, and runs of spaces are collapsed. The words are
 * then matched greedily, longest phrase first, against the "segments" object loaded from a
 * resource by the constructor. Each matched entry becomes a HeartRateRange built from its type,
 * pos and duration values.
 */
package unnamed;

import java.util.Vector;

public final class SpeechSegmentParser
{
  /**
   * Stays null if the resource cannot be read or has no "segments" object, since the constructor
   * only prints the AppException.
   */
  private JsonObject segments;
  private StringBuffer output;
  private static final String[] tensWords = { "", " ten", " twenty", " thirty", " forty", " fifty", " sixty", " seventy", " eighty", " ninety" };
  private static final String[] smallWords = { "", " one", " two", " three", " four", " five", " six", " seven", " eight", " nine", " ten", " eleven", " twelve", " thirteen", " fourteen", " fifteen", " sixteen", " seventeen", " eighteen", " nineteen" };
  
  public SpeechSegmentParser(String values)
  {
	 try {
		segments = new JsonObject(new ResourceLoader2(values).readText()).getObject("segments");
	} catch (AppException e) {
		e.printStackTrace();
	}
  }

  /**
   * Returns null both for null or empty input and when no phrase matched, never an empty vector.
   */
  public final Vector parseSegments(String value)
  {
    if(value == null || value.equals("")){
      return null;
    }
    Vector localVector = new Vector();
    output = new StringBuffer();
    int decimal = 0;
    StringBuffer digits = null;
    for(int i = 0; i < value.length(); i++){
      // Any other character ends a pending number. The number is spelled out before that character
      // is copied below, so "run 2.5 km" becomes "run two point five km".
      if (((value.charAt(i) < '0') || (value.charAt(i) > '9')) && (value.charAt(i) != '.')){
        if (decimal == 1){
          digits = new StringBuffer(stripSpaces(digits.toString()));
          String word = decimalToWords(digits.toString());
          output.append(" ").append(word);
          decimal = 0;
          digits = null;
        }
      }
      else{
        // A dot only joins a number that has already started. In ".5" the dot is copied as
        // punctuation and 5 becomes its own number.
        if ((digits != null) || (value.charAt(i) != '.')){
          if (digits == null){
            digits = new StringBuffer();
            decimal = 1;
          }
          digits.append(value.charAt(i));
        }
      }
      // A number that reaches the end of the text is flushed here, since no later character would
      // end it: "go 2." collects "2." and speaks "two".
      if ((i + 1 >= value.length()) && (decimal == 1)){
        digits = new StringBuffer(stripSpaces(digits.toString()));
        String text = decimalToWords(digits.toString());
        output.append(" ").append(text);
        break;
      }
      if (decimal != 1){
        output.append(value.charAt(i));
      }
    }
    // Padding puts spaces around punctuation and around existing spaces. trimSpaces then collapses
    // each run to one space, so the split yields no empty words.
    output = new StringBuffer(trimSpaces(padPunctuation(output.toString())));
    String[] words = splitString(output.toString(), " ");
    for(int i = 0, len = words.length; i < len;){
        boolean matched = false;
        // The candidate phrase covers up to six words, from i to at most i + 5, capped at the last
        // word.
        int end = Math.min(i + 5, len - 1);
        String phrase = joinRange(words, i, end);
        // Drops one word from the end at a time until a key matches or the phrase is empty, so the
        // longest known phrase wins.
        while(!phrase.equals("")){
          JsonObject segment = null;
          try{
            // A missing key surfaces as AppException and is treated as no match.
            segment = segments.getObject(phrase);
          }catch(AppException localJSONException){}
          if (segment == null){
            end--;
            phrase = joinRange(words, i, end);
          }else{
            matched = true;
            try{
              // A matched entry without a readable type, pos or duration still consumes its words
              // but adds nothing to the result.
              Object parms = new HeartRateRange(segment.getInt("type"), segment.getDouble("pos"), segment.getDouble("duration"));
              localVector.addElement(parms);
            }catch(AppException localJSONException1){}
            break;
          }
        }

        // After a match, scanning resumes after its last word; an unmatched word is skipped on its
        // own.
        if (matched){
          i = end + 1;
        }else{
          i++;
        }
    }

    return localVector.size() > 0 ? localVector : null;
  }

  private static String joinRange(String[] phrases, int start, int end){
    if (end < start){
      return "";
    }
    StringBuffer buffer = new StringBuffer();
    for(int i = start; i <= end; i++){
      if (buffer.length() > 0){
        buffer.append(" ");
      }
      buffer.append(phrases[i]);
    }

    return buffer.toString();
  }

  /**
   * Spells out 0 to 999, each word with a leading space. 342 gives " forty two" from 42, then 3
   * hundreds, making " three hundred forty two". 115 uses the under-twenty table and gives " one
   * hundred fifteen".
   */
  private static String hundredsToWords(int value){
    String words;
    if (value % 100 < 20){
      words = smallWords[value % 100];
      value /= 100;
    }else{
      words = smallWords[value % 10];
      value /= 10;
      String tens = tensWords[value % 10];
      words = new StringBuffer().append(tens).append(words).toString();
      value /= 10;
    }
    // With no hundreds digit, the tens and units words are returned alone, and 0 gives an empty
    // string.
    if (value == 0){
      return words;
    }
    return new StringBuffer().append(smallWords[value]).append(" hundred").append(words).toString();
  }

  /**
   * Splits the value into thousands and a remainder: 2005 gives " two thousand" plus " five". The
   * leading space is left for the caller's trimming; only 0 returns "zero", with no space.
   */
  private static String intToWords(int inputValue)
  {
    String voiceIn = "";
    String pre = "";
    int value = inputValue;
    if (value == 0){
      return "zero";
    }
    if (value / 1000 > 0){
      pre = new StringBuffer().append(pre).append(hundredsToWords(value / 1000)).toString();
      pre = new StringBuffer().append(pre).append(" thousand").toString();
      value %= 1000;
    }
    voiceIn = new StringBuffer().append(pre).append(hundredsToWords(value)).toString();
    return voiceIn;
  }

  /**
   * Splits like GoalData.splitString: empty pieces are kept, a pattern at position 0 stops the
   * splitting, and the last piece is always added.
   */
  private static String[] splitString(String origin, String pattern)
  {
    Vector items = new Vector(10, 10);
    String text = origin;
    int last_pos = 0;
    int current_pos;
    while ((current_pos = text.indexOf(pattern, last_pos)) > 0)
    {
      items.addElement(text.substring(last_pos, current_pos));
      last_pos = current_pos + 1;
    }
    items.addElement(text.substring(last_pos));
    String[] pieces = new String[items.size()];
    items.copyInto(pieces);
    return pieces;
  }

  /**
   * If the integer part fails to parse, for example because it is too large for an int, the
   * original digits are returned unchanged.
   */
  private static String decimalToWords(String words)
  {
    String text_number = "";
    String[] pieces = splitString(words, ".");
    try{
      int value = Integer.parseInt(pieces[0], 10);
      text_number = intToWords(value);
    }catch(NumberFormatException localNumberFormatException){
      return words;
    }
    if ((pieces.length > 1) && (pieces[1].length() > 0))
    {
      try{
        int max = pieces[1].length();
        int pos = max - 1;

        // Trailing zeros of the fraction are ignored: "3.00" gives "three" with no "point", and
        // "2.50" gives "two point five".
        while ((pos >= 0) && (pieces[1].charAt(pos) == '0')){
          pos--;
        }
        if (pos >= 0){
          text_number = new StringBuffer().append(text_number).append(" point").toString();
        }
        String val = "";
        // Digits are read right to left and each is prepended, so they come out in their original
        // order with one word per digit: a fraction of 25 gives " two five".
        while (pos >= 0){
          val = new StringBuffer().append(" ").append(intToWords(Integer.parseInt(pieces[1].substring(pos, pos + 1), 10)).trim()).append(val).toString();
          pos--;
        }
        text_number = new StringBuffer().append(text_number).append(val).toString();
      }catch(NumberFormatException localNumberFormatException1){
        return words;
      }
    }
    return text_number;
  }

  private static String stripSpaces(String value){
    StringBuffer localStringBuffer = new StringBuffer();
    for(int i = 0; i < value.length(); i++){
      if (value.charAt(i) != ' '){
        localStringBuffer.append(value.charAt(i));
      }
    }

    return localStringBuffer.toString();
  }

  /**
   * Trims spaces at both ends and keeps only the first space of each inner run: "  a   b " becomes
   * "a b".
   */
  private String trimSpaces(String origin){
    String text = origin;
    StringBuffer localStringBuffer = new StringBuffer();
    int start = 0;
    int last = 0;
    last = text.length();
    while (start < text.length() && text.charAt(start) == ' '){
      start++;
    }
    int subStart = start;
    int subEnd = text.length() - 1;
    while (subEnd >= subStart && text.charAt(subEnd) == ' '){
      subEnd--;
    }
    text = text.substring(subStart, subEnd + 1);
    boolean flag = false;
    for(int i = 0; i < text.length(); i++){
      if (text.charAt(i) != ' '){
        flag = false;
        localStringBuffer.append(text.charAt(i));
      }else if (!flag)
      {
        flag = true;
        localStringBuffer.append(text.charAt(i));
      }
    }
    return localStringBuffer.toString();
  }

  private String padPunctuation(String origin){
    StringBuffer punc = new StringBuffer();
    for(int i = 0; i < origin.length(); i++){
      // Each listed character, the space included, is wrapped in spaces so it becomes its own word
      // after splitting: "ok!" becomes "ok ! ".
      if ("`~!@#$%^&*()_-+={[}]|\\:;\"'?/>.<, ".indexOf(origin.charAt(i)) >= 0){
        punc.append(" ").append(origin.charAt(i)).append(" ");
      }else{
        punc.append(origin.charAt(i));
      }
    }
    return punc.toString();
  }
}
