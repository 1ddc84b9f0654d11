/*
 * Reads one ingredient JSON object and keeps only its id, aggregated title and crossed-off flag,
 * skipping every other key and any key whose value is null, which leaves that field null or false.
 */
package com.fenbevex.android.foodnetwork.model.sl.extract;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;

import java.io.IOException;

public class SlPartialIngredient
{
  private String mId;
  private String mAggregatedTitle;
  private boolean mCrossedOff;

  public SlPartialIngredient(JsonReader jsonReader) throws IOException
  {
    jsonReader.beginObject();
    while (jsonReader.hasNext())
    {
      String key = jsonReader.nextName();
      if (jsonReader.peek() == JsonToken.NULL)
      {
        jsonReader.skipValue();
        continue;
      }
      if (key.equals("id"))
        mId = jsonReader.nextString();
      else if(key.equals("crossedOff"))
        mCrossedOff = jsonReader.peek() == JsonToken.BOOLEAN ? jsonReader.nextBoolean()
            : Boolean.parseBoolean(jsonReader.nextString());
      else if (key.equals("aggregatedTitle"))
        mAggregatedTitle = jsonReader.nextString();
      else
        jsonReader.skipValue();
    }
    jsonReader.endObject();
  }

  public String getId()
  {
    return mId;
  }

  public String getAggregatedTitle()
  {
    return mAggregatedTitle;
  }

  public boolean isCrossedOff()
  {
    return mCrossedOff;
  }
}
