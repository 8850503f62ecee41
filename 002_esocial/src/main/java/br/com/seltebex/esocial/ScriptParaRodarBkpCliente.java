package br.com.seltebex.esocial;

import java.util.UUID;

/**
 * Prints a SQL script to standard output and executes nothing. The first block targets one
 * database and the last block the other, as the SQL comments mark.
 */
public class ScriptParaRodarBkpCliente {

	private static final String ID_CLIENTE = "5ca1a169-79c9-4af9-b26f-21bb9ee8815d";
	private static final String NOME_CLIENTE = "Cliente Exemplo";
	private static final String COD_ENTIDADE = "23";
	
	public static void main(String[] args) {

		String idCliente = ID_CLIENTE;
		String nomeCliente = NOME_CLIENTE;
		// Inserted without quotes, so it must be numeric text.
		String codEntidade = COD_ENTIDADE;
		String idUsuarioCriador = "41f3e5ce-ae13-8c9f-adf8-2bddd2614254";

		StringBuilder script = new StringBuilder();

		script.append(" -- EXECUTAR NA BASE DO CONTA ");
		script.append("\r\n").append("\r\n");

		script.append(" INSERT INTO cliente(idcliente, nome, idnosca, idusuariocriador, datacriacao, idusuarioatualizador, dataatualizacao) ");
		// The same id fills both the creator and the updater columns.
		script.append(
				" VALUES('" + idCliente + "', " + "'" + nomeCliente + "', " + " " + codEntidade + "\t, '" + idUsuarioCriador + "', now()::\"timestamp\", '" + idUsuarioCriador + "', now()::\"timestamp\");  ");
		script.append("\r\n").append("\r\n");

		script.append(" INSERT INTO liberado_esocial(idcliente) VALUES('" + idCliente + "'); ");
		script.append("\r\n").append("\r\n");

		script.append(" INSERT INTO configuracaoenvioemail(idconfiguracaoenvioemail, idcliente, smtphost, smtpport, smtpuser, smtppassword, idusuariocriador, datacriacao, idusuarioatualizador, dataatualizacao)  ");
		script.append(" VALUES('" + UUID.randomUUID().toString() + "', '" + idCliente + "', 'smtp.gmail.com', '465', 'usuario@exemplo.example', '12345', '" + idUsuarioCriador + "', now()::\"timestamp\", '" + idUsuarioCriador
				+ "', now()::\"timestamp\");  ");
		script.append("\r\n").append("\r\n");

		// The subselect must yield one row: more than one makes the insert fail, and none inserts
		// NULL.
		script.append(" INSERT INTO instanciacliente(idinstanciacliente, idsistemainstancia, idcliente) ");
		// The id is generated in the database from an md5 of two random values, so each execution
		// of the printed script creates new ids.
		script.append(" VALUES(uuid_in(md5(random()::text || random()::text)::cstring), ( ");
		script.append(" \tSELECT idsistemainstancia FROM sistemainstancia WHERE nome = 'Conta Seltebex'  ");
		script.append(" ), '" + idCliente + "'); ");
		script.append("\r\n").append("\r\n");

		script.append(" INSERT INTO instanciacliente(idinstanciacliente, idsistemainstancia, idcliente)  ");
		script.append(" VALUES(uuid_in(md5(random()::text || random()::text)::cstring), (  ");
		script.append(" \tSELECT idsistemainstancia FROM sistemainstancia WHERE nome = 'eSocial Seltebex'  ");
		script.append(" ), '" + idCliente + "');  ");
		script.append("\r\n").append("\r\n");

		script.append(" INSERT INTO licenca(idlicenca, idcliente, idmodulo, podelogarate)  ");
		script.append(" VALUES(uuid_in(md5(random()::text || random()::text)::cstring), '" + idCliente + "', ( ");
		script.append(" \tSELECT idmodulo FROM modulo WHERE nome = 'Conta Seltebex'  ");
		script.append(" ), '9999-12-31 00:00:00');  ");
		script.append("\r\n").append("\r\n");

		script.append(" INSERT INTO licenca(idlicenca, idcliente, idmodulo, podelogarate)  ");
		script.append(" VALUES(uuid_in(md5(random()::text || random()::text)::cstring), '" + idCliente + "', (  ");
		script.append(" \tSELECT idmodulo FROM modulo WHERE nome = 'eSocial Seltebex'  ");
		script.append(" ), '9999-12-31 00:00:00'); ");
		script.append("\r\n").append("\r\n");

		// The papelusuario lookup below matches on these two subselect values plus client and
		// name, so the two inserts must stay in sync.
		script.append(" INSERT INTO papel(idpapel, idsistemainstancia, idsistema, idcliente, nome, niveldeautoridade, idusuariocriador, datacriacao, idusuarioatualizador, dataatualizacao)  ");
		script.append(" VALUES(uuid_in(md5(random()::text || random()::text)::cstring), (  ");
		script.append(" \tSELECT idsistemainstancia FROM sistemainstancia WHERE nome = 'eSocial Seltebex'  ");
		script.append(" ), (  ");
		script.append(" \tSELECT idsistemainstancia FROM sistemainstancia WHERE nome = 'eSocial Seltebex'  ");
		script.append(" ), '" + idCliente + "', 'Administrador SELTEBEX eSocial', 2, '" + idUsuarioCriador + "', now()::\"timestamp\", '" + idUsuarioCriador + "', now()::\"timestamp\");  ");
		script.append("\r\n").append("\r\n");

		// Finds the role inserted just above, so this must run after that insert.
		script.append(" INSERT INTO papelusuario (idpapelusuario, idpapel, idusuario, ehdefault, idusuariocriador, datacriacao, idusuarioatualizador, dataatualizacao)  ");
		script.append(" VALUES(uuid_in(md5(random()::text || random()::text)::cstring), (  ");
		script.append(" \tSELECT idpapel FROM papel WHERE idsistemainstancia = (  ");
		script.append(" \t\tSELECT idsistemainstancia FROM sistemainstancia WHERE nome = 'eSocial Seltebex'  ");
		script.append(" \t) AND idsistema = (  ");
		script.append(" \t\tSELECT idsistemainstancia FROM sistemainstancia WHERE nome = 'eSocial Seltebex'  ");
		script.append(" \t) AND idcliente = '" + idCliente + "' AND nome = 'Administrador SELTEBEX eSocial'  ");
		script.append(" ), (  ");
		// The user must already exist under this name, or idusuario becomes NULL.
		script.append(" \tSELECT idusuario FROM usuario WHERE nome = 'Usuário para teste'  ");
		script.append(" ), 1, '" + idUsuarioCriador + "', now()::\"timestamp\", '" + idUsuarioCriador + "', now()::\"timestamp\");  ");
		script.append("\r\n").append("\r\n");

		script.append(" -- EXECUTAR NA BASE DO ESOCIAL ");
		script.append("\r\n").append("\r\n");
	
		// Clears every reference first, so CONFIGURACAO no longer points at the rows deleted next.
		// Neither statement has a WHERE clause.
		script.append(" UPDATE CONFIGURACAO SET IDDADOSENVIO = NULL; ");
		script.append("\r\n").append("\r\n");
		
		script.append(" DELETE FROM DADOSENVIO; ");
		script.append("\r\n").append("\r\n");
		
		System.out.println(script.toString());
		
	}
}
