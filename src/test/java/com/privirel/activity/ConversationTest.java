/*
 * Plays conversations with the running game through its text field, Send button and speech
 * recognizer. It then checks the shrink's shown line, what the text-to-speech shadow spoke, and
 * what the session logger was given. The logger is swapped after start-up, so the welcome line
 * never reaches the recorded list and each test sees only its own exchanges.
 */
package com.privirel.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.speech.RecognizerIntent;
import android.speech.tts.TextToSpeech;
import android.widget.TextView;

import com.privirel.sexyshrink.R;
import com.privirel.util.SessionLogger;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowTextToSpeech;

public class ConversationTest extends GameTestBase {
	private final List<String> logged = new ArrayList<String>();

	@Before
	public void startAndRecordTheSession() {
		startGame();
		// Only the two write methods are overridden, each adding a tagged line, so the order of
		// inputs and outputs can be compared as one list.
		activity.mSessionLogger = new SessionLogger(activity) {
			@Override
			public void writeInput(String line) {
				logged.add("User: " + line);
			}

			@Override
			public void writeOutput(String line) {
				logged.add("Shrink: " + line);
			}
		};
	}

	private List<String> spoken() {
		TextToSpeech tts = ShadowTextToSpeech.getLastTextToSpeechInstance();
		return shadowOf(tts).getSpokenTextList();
	}

	private List<String> strings(int... ids) {
		List<String> texts = new ArrayList<String>();
		for (int id : ids) {
			texts.add(activity.getString(id));
		}
		return texts;
	}

	@Test
	public void typedLinesAreAnsweredFromTheDataSpokenAndLogged() {
		send("I miss my mother");
		String first = shrinkLine();
		// The answers come from the data asset, so the test checks only that the chosen answer
		// mentions the keyword's subject.
		assertTrue(first, first.contains("mother"));
		send("Last night I had a strange dream");
		String second = shrinkLine();
		assertTrue(second, second.contains("dream"));

		assertTrue(spoken().containsAll(Arrays.asList(first, second)));
		assertEquals(Arrays.asList("User: I miss my mother", "Shrink: " + first,
				"User: Last night I had a strange dream", "Shrink: " + second), logged);
	}

	@Test
	public void aKeywordMatchesOnlyAsAWholeWordInAnyCase() {
		send("MOM was angry");
		assertTrue(shrinkLine().contains("mother"));
		// The word "smother" holds "mother" inside a word, and the word-boundary match rejects it,
		// leaving one of the six unknown-input lines.
		send("Do not smother me");
		assertTrue(shrinkLine(), strings(R.string.unknown_input1, R.string.unknown_input2, R.string.unknown_input3,
				R.string.unknown_input4, R.string.unknown_input5, R.string.unknown_input6).contains(shrinkLine()));
	}

	@Test
	public void sendIsBlockedForTwoSecondsAfterEachLine() {
		((TextView) activity.findViewById(R.id.txtText)).setText("hello");
		activity.findViewById(R.id.btnSend).performClick();
		// At 1.9 seconds the two-second block is still on, and at 2.1 it has passed; for this
		// reason send waits 2.1 seconds.
		idle(1.9);
		assertFalse(activity.findViewById(R.id.btnSend).isEnabled());
		idle(0.2);
		assertTrue(activity.findViewById(R.id.btnSend).isEnabled());
	}

	@Test
	public void aBlankLineIsAskedToSpeakUp() {
		send("   ");
		assertTrue(shrinkLine(), strings(R.string.speakup1, R.string.speakup2).contains(shrinkLine()));
		// The blank line's reply is spoken as well as shown.
		assertEquals(shrinkLine(), spoken().get(spoken().size() - 1));
	}

	@Test
	public void speakStartsTheRecognizerAndItsResultIsSentAsTyped() {
		activity.findViewById(R.id.btnSpeak).performClick();
		ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
		assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, request.intent.getAction());
		assertEquals("en-US", request.intent.getStringExtra(RecognizerIntent.EXTRA_LANGUAGE));

		Intent result = new Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS,
				new ArrayList<String>(Arrays.asList("My father left", "My feather left")));
		shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, result);
		idle(0.1);

		assertTrue(shrinkLine(), shrinkLine().contains("father"));
		assertEquals("User: My father left", logged.get(0));
	}
}
