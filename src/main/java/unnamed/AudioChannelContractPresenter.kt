package unnamed

/** The custom audio channel picker's presenter (its work is in the page's lambdas). */
interface AudioChannelContractPresenter
