package unnamed

/**
 * The cloud's custom-audio API. The channel picker's presenter makes its service, but every call
 * it makes goes to the device (CustomAudioIsapiApi), so none is declared.
 */
interface CustomAudioApi
