package unnamed

/** The voice list of the common voice picker: the voice rows with their handlers in the picker's order. */
class VoiceSelectAdapter(select: (Int) -> Unit, play: (Int) -> Unit) : VoiceConfigAdapter(play, select)
