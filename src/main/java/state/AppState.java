package state;

/**
 * App-wide state, held once in MainActivity.appState; the picker screens keep a reference to it.
 */
public class AppState {
}
