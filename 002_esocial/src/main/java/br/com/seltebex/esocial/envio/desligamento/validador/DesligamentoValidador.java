/*
 * Validates a termination event for one client. The constructor loads the Tabela19 codes and map
 * and the client's establishment CNPJs once. validar then derives the start of the current
 * employment period and the reintegration flag, delegates field checks to
 * DesligamentoInfoDesligValidador, and asks the absence and assignment validators whether the
 * termination date is blocked, stopping at the first group that yields a warning or error. The
 * static path lets other events check whether their dates fall in a terminated period, reading
 * terminations and reintegrations through DesligamentoPersistence.
 */
package br.com.seltebex.esocial.envio.desligamento.validador;

import br.com.seltebex.dao.Conexao;
import br.com.seltebex.esocial.business.desligamento.vo.edicao.DesligamentoVO;
import br.com.seltebex.esocial.envio.ValidadorUtils;
import br.com.seltebex.esocial.envio.afastamento.validador.AfastamentoValidador;
import br.com.seltebex.esocial.envio.cessao.validador.CessaoValidador;
import br.com.seltebex.esocial.envio.configuracao.ComunsEsocial;
import br.com.seltebex.esocial.model.contrato.comvinculo.ContratoTrabalhadorComVinculoModel;
import br.com.seltebex.esocial.model.desligamento.DesligamentoModel;
import br.com.seltebex.esocial.model.estabelecimento.EstabelecimentoDAO;
import br.com.seltebex.esocial.model.reintegracao.ReintegracaoModel;
import br.com.seltebex.esocial.model.tabelas.tabela19.Tabela19Model;
import br.com.seltebex.esocial.model.types.RegimeTrabalhistaType;
import br.com.seltebex.esocial.persistence.contrato.comvinculo.ContratoComVinculoPersistence;
import br.com.seltebex.esocial.persistence.desligamento.DesligamentoPersistence;
import br.com.seltebex.esocial.persistence.tabelas.Tabela19Persistence;
import br.com.seltebex.utils.front.mensagem.EsMensagens;
import br.com.seltebex.utils.tratamento.TrataData;

import java.math.BigInteger;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class DesligamentoValidador
{
    /**
     * Tabela19 records are converted by ValidadorUtils.converte and passed, together with
     * mapTabela19, to DesligamentoInfoDesligValidador. Both are loaded once per instance, so
     * validar never reloads them.
     */
    private List<String> tabela19;
    Map<String, String> mapTabela19;
    /**
     * Establishment CNPJs of idCliente, forwarded to the info-deslig checks.
     */
    private List<String> cnpjsEstabelecimentos;
    private UUID idCliente;
    /**
     * Kept for the absence and assignment lookups that validar runs after construction.
     */
    private Conexao conexao;

    public DesligamentoValidador(Conexao conexao, UUID idCliente)
    {
        this.idCliente = idCliente;
        this.conexao = conexao;

        // Queries run eagerly here, so constructing the validator needs a usable connection;
        // listTabela19 is fetched once and reused for both the list and the map.
        Tabela19Persistence persistenceTabela19 = new Tabela19Persistence(conexao);
        List<Tabela19Model> listTabela19 = persistenceTabela19.buscarRegistros();
        tabela19 = ValidadorUtils.converte(Tabela19Model.class, listTabela19);
        mapTabela19 = persistenceTabela19.buscarMapTabela19(listTabela19);
        cnpjsEstabelecimentos = new EstabelecimentoDAO(conexao).buscarCnpjEstabelecimento(idCliente);
    }

    public EsMensagens validar(DesligamentoVO vo, ContratoTrabalhadorComVinculoModel contratoModel, ReintegracaoModel reintegracaoAnteriorModel, ReintegracaoModel reintegracaoPosteriorModel)
    {
        EsMensagens esMensagens = new EsMensagens();

        // A null VO or contract stops at once with one error, since every later step reads both.
        if(vo == null)
        {
            esMensagens.adicionarNovoErro("Dados do desligamento não preechido");
            return esMensagens;
        }

        if(contratoModel == null)
        {
            esMensagens.adicionarNovoErro("Contrato com vínculo não encontrado no desligamento");
            return esMensagens;
        }

        // Rejected only when neither reintegration exists; if either one is present, a dtDeslig
        // already on the contract does not block this event.
        if(contratoModel.getDtDeslig() != null
                && reintegracaoAnteriorModel == null
                && reintegracaoPosteriorModel == null)
        {
            esMensagens.adicionarNovoErro("Desligamento enviado no cadastro inícial do contrato");
            return esMensagens;
        }

        Date dtContratacao = null;
        Date dtEfetRetorno = null;
        RegimeTrabalhistaType tpRegTrab = null;
        String codCateg = null;
        boolean ehReintegracao = false;

        // Start of the current period: the prior reintegration's return date takes precedence,
        // then getCeletista().getDtAdm(), then getEstatutario().getDtExercicio(). If none applies
        // it stays null, and ehReintegracao is true only in the first case.
        if(reintegracaoAnteriorModel != null)
        {
            dtContratacao = reintegracaoAnteriorModel.getDtEfetRetorno();
            ehReintegracao = true;
        }
        else if(contratoModel.getCeletista() != null)
        {
            dtContratacao = contratoModel.getCeletista().getDtAdm();
        }
        else if(contratoModel.getEstatutario() != null)
        {
            dtContratacao = contratoModel.getEstatutario().getDtExercicio();
        }

        // dtEfetRetorno stays null when no later reintegration exists and is passed on as such to
        // the info-deslig checks.
        if(reintegracaoPosteriorModel != null)
        {
            dtEfetRetorno = reintegracaoPosteriorModel.getDtEfetRetorno();
        }

        tpRegTrab = contratoModel.getTpRegTrab();
        codCateg = contratoModel.getCodCateg();

        esMensagens.adicionar(DesligamentoInfoDesligValidador.validar(vo.getInfoDeslig(),
                tabela19,
                dtContratacao,
                dtEfetRetorno,
                ehReintegracao,
                tpRegTrab,
                codCateg,
                cnpjsEstabelecimentos,
                vo.getIdeVinculo().getCpfTrab(),
                mapTabela19));

        // Returning here means the database-backed absence and assignment checks run only on data
        // that passed the field checks.
        if(esMensagens.contemAvisoOuErro())
        {
            return esMensagens;
        }

        // The time of day is dropped so the lookups compare by calendar day.
        Date dtDeslig = TrataData.ajustaHoraParaZeroHoras(vo.getInfoDeslig().getDtDeslig());

        esMensagens.adicionar(AfastamentoValidador.validarSeExisteAfastamentoImpedindoNovoEvento(dtDeslig,
                null,
                vo.getIdeVinculo().getCpfTrab(),
                contratoModel.getMatricula(),
                idCliente,
                conexao));

        if(esMensagens.contemAvisoOuErro())
        {
            return esMensagens;
        }

        // The termination is checked as a one-day period, with dtDeslig passed as both start and
        // end, while the absence check above receives null in that position.
        esMensagens.adicionar(CessaoValidador.validarSeExisteCessaoImpedindoNovoEvento(dtDeslig,
                dtDeslig,
                vo.getIdeVinculo().getCpfTrab(),
                contratoModel.getMatricula(),
                idCliente,
                conexao));

        if(esMensagens.contemAvisoOuErro())
        {
            return esMensagens;
        }

        return esMensagens;
    }

    /**
     * Lets other events reject dates falling in a terminated period. Returns no messages when
     * cpfTrab or matricula is empty or dtIniNovoEvento is null. Checks the nearest termination before
     * dtIniNovoEvento, falling back to the current contract's own dtDeslig, and then the next
     * termination after it.
     */
    public static EsMensagens validarSeExisteDesligamentoImpedindoNovoEvento(Date dtIniNovoEvento, Date dtTermNovoEvento, String cpfTrab, String matricula, UUID idCliente, Conexao conexao)
    {
        EsMensagens esMensagens = new EsMensagens();

        if(!ValidadorUtils.preenchido(cpfTrab)
                || !ValidadorUtils.preenchido(matricula)
                || dtIniNovoEvento == null)
        {
            return esMensagens;
        }

        DesligamentoPersistence persistence = new DesligamentoPersistence(conexao);
        // The last argument is null in both direct lookups of this method; only
        // validarDatasNoDesligamentoDoBanco passes a real termination id there.
        DesligamentoModel desligamento = persistence.buscarDesligamentoAnteriorDataInformada(cpfTrab, matricula, dtIniNovoEvento, idCliente, null);

        if(desligamento != null)
        {
            esMensagens.adicionar(validarDatasNoDesligamentoDoBanco(dtIniNovoEvento, dtTermNovoEvento, desligamento.getDtDeslig(), desligamento.getIdDesligamento(), persistence, cpfTrab, matricula, idCliente));
        }
        else
        {
            ContratoTrabalhadorComVinculoModel contrato = new ContratoComVinculoPersistence(conexao)
                    .buscarContratoVigente(matricula, idCliente);

            if(contrato != null && contrato.getDtDeslig() != null)
            {
                esMensagens.adicionar(validarDatasNoDesligamentoDoBanco(dtIniNovoEvento, dtTermNovoEvento, contrato.getDtDeslig(), null, persistence, cpfTrab, matricula, idCliente));
            }
        }

        // This runs whatever the earlier lookup found, so one event can collect errors from both
        // the termination before its start and the one after it.
        desligamento = persistence.buscarDesligamentoPosteriorDataInformada(cpfTrab, matricula, dtIniNovoEvento, idCliente, null);

        if(desligamento != null)
        {
            esMensagens.adicionar(validarDatasNoDesligamentoDoBanco(dtIniNovoEvento, dtTermNovoEvento, desligamento.getDtDeslig(), desligamento.getIdDesligamento(), persistence, cpfTrab, matricula, idCliente));
        }

        return esMensagens;
    }

    /**
     * Classifies dtIniNovoEvento against one stored termination date zeroed to midnight. The same
     * day is an error. If the event starts before the termination, it must end strictly before it.
     * If it starts after, it is allowed only inside a reintegrated period and must end before any
     * later termination. A null dtDeslig adds nothing, and equals only matches when
     * dtIniNovoEvento is also at midnight.
     */
    private static EsMensagens validarDatasNoDesligamentoDoBanco(Date dtIniNovoEvento, Date dtTermNovoEvento, Date dtDeslig, BigInteger idDesligamento, DesligamentoPersistence persistence, String cpfTrab, String matricula, UUID idCliente)
    {
        EsMensagens esMensagens = new EsMensagens();

        if(dtDeslig != null)
        {
            dtDeslig = TrataData.ajustaHoraParaZeroHoras(dtDeslig);

            if(dtIniNovoEvento.equals(dtDeslig))
            {
                esMensagens.adicionarNovoErro("Existe um desligamento com a mesma data de início do evento");
            }
            else if(dtIniNovoEvento.before(dtDeslig))
            {
                // Example: with a termination on day 10 and an event starting on day 1, an end on
                // day 9 or earlier passes; an end on day 10 or later, or no end date, is an error.
                if(dtTermNovoEvento == null || !dtTermNovoEvento.before(dtDeslig))
                {
                    esMensagens.adicionarNovoErro("Informar uma data de termino do evento anterior há data de desligamento cadastrada, " + ComunsEsocial.formatarData(dtDeslig));
                }
            }
            else
            {
                //Busca a reintegração posterior ao desligamento
                ReintegracaoModel reintegracao = persistence.buscarReintegracaoPosteriorDesligamento(cpfTrab, matricula, dtDeslig, idCliente);

                if(reintegracao == null) //Se não exister reintegração para esse desligamento, entende que ainda não voltou a trabalhar
                {
                    esMensagens.adicionarNovoErro("Contrato desligado em " + ComunsEsocial.formatarData(dtDeslig));
                }
                else
                {
                    Date dtReintegr = TrataData.ajustaHoraParaZeroHoras(reintegracao.getDtEfetRetorno());

                    if(dtIniNovoEvento.equals(dtReintegr))//a data de inicio do novo evento é igual a data de retorno de uma reintergração do desligamento verificado
                    {
                        esMensagens.adicionarNovoErro("Existe uma reintegração com a mesma data de início do evento");
                    }
                    else if(dtIniNovoEvento.before(dtReintegr))
                    {
                        // A start between the termination and the return date falls in the gap
                        // when the contract was inactive.
                        esMensagens.adicionarNovoErro("Data de início do evento deve ser em um periodo com contrato ativo");
                    }
                    else
                    {
                        //A data término do novo evento deve ser anterior ao desligamento posterior à data de retorno da reintegração
                        DesligamentoModel desligamentoPosterior = persistence.buscarDesligamentoPosteriorDataInformada(cpfTrab, matricula, dtReintegr, idCliente, idDesligamento);

                        // The later termination is searched from the reintegration date; when none
                        // exists, the event is accepted with or without an end date.
                        if(desligamentoPosterior != null)
                        {
                            Date dtDesligPosterior = TrataData.ajustaHoraParaZeroHoras(desligamentoPosterior.getDtDeslig());

                            // Example: termination on day 10, return on day 20, next termination
                            // on day 40; an event from day 25 needs an end date before day 40.
                            if(dtTermNovoEvento == null || !dtTermNovoEvento.before(dtDesligPosterior))
                            {
                                esMensagens.adicionarNovoErro("Informar a data de término do novo evento anterior a " + ComunsEsocial.formatarData(dtDesligPosterior));
                            }
                        }
                    }
                }
            }
        }

        return esMensagens;
    }
}
