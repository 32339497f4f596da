/*
 * Holds the Question list returned by the Fatca 'Get Fatca Answers' action and converts it to and
 * from a JSON object with a "questions" array. fromJSON builds Question objects from the response,
 * and toJSONObject writes the list back under the same key. The list starts empty, and the getter
 * and setter share it by reference.
 */
package com.brivibex.kmb.model.fatcagetfatcaanswers;

import com.brivibex.model.MSFReqModel;
import com.brivibex.model.MSFResModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * JSON response object to be used for 'Fatca' service, 'Get Fatca Answers'
 * action.
 * 
 */
public class FatcaGetFatcaAnswersResponse implements MSFReqModel, MSFResModel {

    private List<Question> questions;

    /**
     * Initialize the questions with an empty list
     */
    public FatcaGetFatcaAnswersResponse() {
        this.questions = new ArrayList<Question>();
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.brivibex.model.MSFResModel#fromJSON(org.json.JSONObject)
     */
    @Override
    public MSFResModel fromJSON(JSONObject value) throws JSONException {
        // If the key is absent, the current list is kept, so a fresh instance stays an empty list
        // rather than null.
        if (value.has("questions")) {
            JSONArray arrayquestions = value.getJSONArray("questions");
            // A new list sized to the array replaces the old one, so a second call does not append
            // to earlier results; a 3-element array gives a list of 3.
            this.questions = new ArrayList<Question>(arrayquestions.length());
            for (int i = 0; i < arrayquestions.length(); i++) {
                Object infoquestions = arrayquestions.get(i);
                if (infoquestions instanceof JSONObject) {
                    Question objquestions = new Question();
                    objquestions.fromJSON((JSONObject) infoquestions);
                    this.questions.add(objquestions);
                } else {
                    this.questions.add((Question) infoquestions);
                }
            }
        }
        return this;
    }

    public List<Question> getQuestions() {
        return this.questions;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.brivibex.model.MSFReqModel#toJSONObject()
     */
    @Override
    public JSONObject toJSONObject() throws JSONException {
        JSONObject value = new JSONObject();
        JSONArray array = new JSONArray();
        // Elements that implement MSFReqModel are written as their own JSON objects, and any other
        // element goes into the array as it stands.
        for (Object obj : this.questions) {
            if (obj instanceof MSFReqModel) {
                array.put(((MSFReqModel) obj).toJSONObject());
            } else {
                array.put(obj);
            }
        }
        // The key is written even for an empty list, giving "questions": [] in the output.
        value.put("questions", array);
        return value;
    }

    public void setQuestions(List<Question> questions) {
        this.questions = questions;
    }

}
