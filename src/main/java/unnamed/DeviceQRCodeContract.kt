package unnamed

/**
 * The presenter of the "my QR code" screen.
 */
interface DeviceQRCodeContract
