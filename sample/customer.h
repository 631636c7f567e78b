/* Sample C header: two types, the request and the customer record */
typedef struct {
	char customerId[8];
	int  options;
} request;

struct customer {
	char   customerId[8];
	char   name[30];
	long   balance;
	short  status;
	double rating;
};
